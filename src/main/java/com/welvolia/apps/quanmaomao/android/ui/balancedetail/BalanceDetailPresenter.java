/*
 * Presenter of the balance detail screen; it keeps its view and inherits the empty start from
 * BasePresenter.
 */
package com.welvolia.apps.quanmaomao.android.ui.balancedetail;

import com.welvolia.apps.quanmaomao.library.base.BasePresenter;

// The records are loaded by the screen's ListPage
public final class BalanceDetailPresenter extends BasePresenter<IBalanceDetailView> {
    public BalanceDetailPresenter(IBalanceDetailView view) {
        super(view);
    }
}
