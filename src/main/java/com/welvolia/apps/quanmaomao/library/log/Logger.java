/*
 * Writes messages to the Android log at info level under a single tag.
 */
package com.welvolia.apps.quanmaomao.library.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "quanmaomao";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
