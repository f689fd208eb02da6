// Stand-in for the TalkingData ad tracking SDK, which no registry serves. It tracks nothing.
package com.tendcloud.appcpa;

import android.content.Context;

public final class TalkingDataAppCpa {
    /**
     * Empty body, so appId and channel go nowhere, while TalkingData's own init starts tracking
     * with them.
     */
    public static void init(Context context, String appId, String channel) {
    }
}
