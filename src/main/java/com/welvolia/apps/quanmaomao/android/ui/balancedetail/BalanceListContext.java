/*
 * Tells a ListPage to fetch balance records from the server path balance/detail and fills each row
 * with three strings taken from a record.
 */
package com.welvolia.apps.quanmaomao.android.ui.balancedetail;

import android.content.Context;

import com.welvolia.apps.quanmaomao.library.extended.listview.ListPageContext;

import org.json.JSONObject;

// Balance records: title, amount, time
public final class BalanceListContext extends ListPageContext {
    public BalanceListContext(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "balance/detail";
    }

    @Override
    public String[] getTexts(JSONObject record) {
        // optString does not throw on a missing key, so a record without one of these fields still
        // fills its cell.
        return new String[]{record.optString("title"), record.optString("amount"), record.optString("time")};
    }
}
