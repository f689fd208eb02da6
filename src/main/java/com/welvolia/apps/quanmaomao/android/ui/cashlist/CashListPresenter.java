/*
 * Presenter of the cash list screen; it keeps its view and inherits the empty start from
 * BasePresenter.
 */
package com.welvolia.apps.quanmaomao.android.ui.cashlist;

import com.welvolia.apps.quanmaomao.library.base.BasePresenter;

// The records are loaded by the screen's ListPage
public final class CashListPresenter extends BasePresenter<ICashListView> {
    public CashListPresenter(ICashListView view) {
        super(view);
    }
}
