package com.welvolia.apps.quanmaomao.android.ui.cashlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.library.base.BaseUI;
import com.welvolia.apps.quanmaomao.library.click.ClickTracker;
import com.welvolia.apps.quanmaomao.library.environment.constants.EventKeys;
import com.welvolia.apps.quanmaomao.library.extended.listview.ListPage;

import java.util.HashMap;

/**
 * 提现列表页
 */
public final class CashListUI extends BaseUI<CashListPresenter, ICashListView> implements ICashListView {
    private ListPage listPage;
    private CashListPageContext pageContext;
    private HashMap views;

    @Override
    public View findCachedView(int id) {
        if(this.views == null) {
            this.views = new HashMap();
        }

        View view = (View)this.views.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    public CashListPresenter initPresenter() {
        return new CashListPresenter(this);
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.ui_cash_list);
        final ImageView backBtn = (ImageView)this.findCachedView(R.id.backBtn);
        Intrinsics.checkExpressionValueIsNotNull(backBtn, "backBtn");
        final class BackClickListener extends Lambda implements Function1 {
            BackClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                CashListUI.this.closeDirectly();
            }
        }
        ClickTracker.bind(backBtn, "提现列表页返回按钮", EventKeys.CASH_LIST_BACK, new BackClickListener());
        this.pageContext = new CashListPageContext(this);
        this.listPage = new ListPage(this.pageContext);
        ListPage page = this.listPage;
        if(page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        FrameLayout container = (FrameLayout)this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        ListPage sourcePage = this.listPage;
        if(sourcePage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        page.addToContainer(container, sourcePage.getContentView(), 0);
        page = this.listPage;
        if(page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        container = (FrameLayout)this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        page.onAttach(container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListPage page = this.listPage;
        if(page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        page.destroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ListPage page;
        if(hasFocus) {
            page = this.listPage;
            if(page == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listPage");
            }

            page.onFocusGained();
        } else {
            page = this.listPage;
            if(page == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listPage");
            }

            page.onFocusLost();
        }

    }
}
