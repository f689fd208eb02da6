package com.welvolia.apps.quanmaomao.android.ui.balancedetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.library.base.BasePresenter;
import com.welvolia.apps.quanmaomao.library.base.BaseUI;
import com.welvolia.apps.quanmaomao.library.environment.constants.EventKeys;
import com.welvolia.apps.quanmaomao.library.extended.listview.ListPage;
import com.welvolia.apps.quanmaomao.library.extended.listview.ListPageContext;
import com.welvolia.apps.quanmaomao.library.click.ClickTracker;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 13}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\t\u001a\u00020\u0002H\u0016J\b\u0010\n\u001a\u00020\u000bH\u0016J\b\u0010\f\u001a\u00020\u000bH\u0014J\u0010\u0010\r\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/welvolia/apps/quanmaomao/android/ui/balancedetail/BalanceDetailUI;", "Lcom/welvolia/apps/quanmaomao/library/base/BaseUI;", "Lcom/welvolia/apps/quanmaomao/android/ui/balancedetail/BalanceDetailPresenter;", "Lcom/welvolia/apps/quanmaomao/android/ui/balancedetail/IBalanceDetailView;", "()V", "listPage", "Lcom/welvolia/apps/quanmaomao/library/extended/listview/ListPage;", "pageContext", "Lcom/welvolia/apps/quanmaomao/android/ui/balancedetail/BalanceListContext;", "initPresenter", "initView", "", "onDestroy", "onWindowFocusChanged", "hasFocus", "", "app_release"})
public final class BalanceDetailUI
        extends BaseUI
        implements IBalanceDetailView {
    private ListPage listPage;
    private BalanceListContext pageContext;
    private HashMap _$_findViewCache;

    public BalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenter((IBalanceDetailView) this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ui_balance_detail);
        ClickTracker.bind((View) (ImageView) findCachedView(R.id.backBtn), "余额明细返回按钮",
                EventKeys.BALANCE_DETAIL_BACK,
                (Function1) (new BackButtonListener()));
        this.pageContext = new BalanceListContext((Context) this);
        BalanceListContext context = this.pageContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageContext");
        }

        listPage = new ListPage((ListPageContext) context);
        ListPage page = this.listPage;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        FrameLayout container = (FrameLayout) this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        ViewGroup containerGroup = (ViewGroup) container;
        ListPage contentPage = this.listPage;
        if (contentPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        page.addToContainer(containerGroup, contentPage.getContentView(), 0);
        page = this.listPage;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPage");
        }

        container = (FrameLayout) this.findCachedView(R.id.pageContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "pageContainer");
        page.onAttach((ViewGroup) container);
    }

    @Override
    public BasePresenter initPresenter() {
        return (BasePresenter) this.createPresenter();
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

    @Metadata(mv = {1, 1, 13}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Landroid/view/View;", "invoke"})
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
