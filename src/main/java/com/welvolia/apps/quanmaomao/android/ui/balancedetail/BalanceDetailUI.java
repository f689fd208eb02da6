package com.welvolia.apps.quanmaomao.android.ui.balancedetail;

import android.view.View;
import android.widget.FrameLayout;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.library.base.BasePresenter;
import com.welvolia.apps.quanmaomao.library.base.BaseUI;
import com.welvolia.apps.quanmaomao.library.environment.constants.EventKeys;
import com.welvolia.apps.quanmaomao.library.extended.listview.ListPage;
import com.welvolia.apps.quanmaomao.library.click.ClickTracker;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceDetailUI
        extends BaseUI
        implements IBalanceDetailView {
    private ListPage listPage;
    private BalanceListContext pageContext;
    private HashMap _$_findViewCache;

    public BalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenter(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ui_balance_detail);
        ClickTracker.bind(findCachedView(R.id.backBtn), "余额明细返回按钮",
                EventKeys.BALANCE_DETAIL_BACK,
                new BackButtonListener());
        this.pageContext = new BalanceListContext(this);
        BalanceListContext context = this.pageContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageContext");
        }

        listPage = new ListPage(context);
        ListPage page = this.listPage;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        FrameLayout container = (FrameLayout) this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        ListPage contentPage = this.listPage;
        if (contentPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        page.addToContainer(container, contentPage.getContentView(), 0);
        page = this.listPage;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        container = (FrameLayout) this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        page.onAttach(container);
    }

    @Override
    public BasePresenter initPresenter() {
        return this.createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListPage page = this.listPage;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        page.destroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ListPage page = this.listPage;
            if (page == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listPage");
            }

            page.onFocusGained();
        } else {
            ListPage page = this.listPage;
            if (page == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listPage");
            }

            page.onFocusLost();
        }

    }

    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        View found;
        if (view == null) {
            found = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), found);
            view = found;
        }

        return view;
    }

    final class BackButtonListener extends Lambda implements Function1 {
        BackButtonListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            this.onBackClicked((View) view);
            return Unit.INSTANCE;
        }

        public final void onBackClicked(View it) {
            BalanceDetailUI.this.goBack();
        }
    }
}
