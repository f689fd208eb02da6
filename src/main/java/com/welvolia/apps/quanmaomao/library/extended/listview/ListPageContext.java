/*
 * Per-screen settings for a ListPage. Subclasses supply the server path to fetch and turn each
 * record into its row's texts, while the base keeps the Context that the page inflates its views
 * with.
 */
package com.welvolia.apps.quanmaomao.library.extended.listview;

import android.content.Context;

import org.json.JSONObject;

/**
 * What a ListPage shows: where its records come from and the texts of each record's row.
 */
public abstract class ListPageContext {
    private final Context context;

    public ListPageContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // The API path of the records, relative to the server's address
    public abstract String getPath();

    // The texts of a record's row, in the order of the TextViews of list_row
    public abstract String[] getTexts(JSONObject record);
}
