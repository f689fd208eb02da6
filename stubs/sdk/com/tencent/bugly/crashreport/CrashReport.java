// Stand-in for Bugly: the served SDK uploads to its maker's server at init, which no machine here
// may reach. It reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    /**
     * Empty body: Bugly's own initCrashReport starts crash capture for appId, while this one
     * ignores all three arguments.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
