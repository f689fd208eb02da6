/*
 * Wraps a view's click listener so that every click is logged with its description and event key
 * before the given action runs. bind replaces any listener the view had.
 */
package com.welvolia.apps.quanmaomao.library.click;

import android.view.View;

import com.welvolia.apps.quanmaomao.library.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a click to its action and logs each click with its description and event key.
 */
public final class ClickTracker {
    public static void bind(View view, String desc, String event, Function1<? super View, Unit> action) {
        view.setOnClickListener(v -> {
            Logger.log("点击 " + desc + " " + event);
            action.invoke(v);
        });
    }

    // Kotlin's default arguments: bit 1 of mask leaves desc out, bit 2 event.
    public static void bind$default(View view, String desc, String event, Function1 action, int mask, Object marker) {
        // A left-out argument becomes an empty string, so the log line is still printed with a
        // blank in that place.
        bind(view, (mask & 1) != 0 ? "" : desc, (mask & 2) != 0 ? "" : event, action);
    }
}
