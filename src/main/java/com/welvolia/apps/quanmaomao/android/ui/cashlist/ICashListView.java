/*
 * Declares no methods, because the cash list presenter asks nothing of its screen.
 */
package com.welvolia.apps.quanmaomao.android.ui.cashlist;

public interface ICashListView {
}
