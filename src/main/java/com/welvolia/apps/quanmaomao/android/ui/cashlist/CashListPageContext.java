/*
 * Tells a ListPage to fetch cash withdrawal records from the server path cash/list and fills each
 * row with three strings taken from a record.
 */
package com.welvolia.apps.quanmaomao.android.ui.cashlist;

import android.content.Context;

import com.welvolia.apps.quanmaomao.library.extended.listview.ListPageContext;

import org.json.JSONObject;

// Cash withdrawals: amount, status, time
public final class CashListPageContext extends ListPageContext {
    public CashListPageContext(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "cash/list";
    }

    @Override
    public String[] getTexts(JSONObject record) {
        // The array order is the order of the TextViews in list_row, so reordering it moves values
        // into different columns.
        return new String[]{record.optString("amount"), record.optString("status"), record.optString("time")};
    }
}
