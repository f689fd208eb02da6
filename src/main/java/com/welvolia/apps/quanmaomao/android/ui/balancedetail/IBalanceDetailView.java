/*
 * Declares no methods, because the balance detail presenter asks nothing of its screen.
 */
package com.welvolia.apps.quanmaomao.android.ui.balancedetail;

public interface IBalanceDetailView {
}
