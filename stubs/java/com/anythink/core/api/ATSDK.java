// Stand-in for TopOn / AnyThink's ATSDK (the TopOn SDK is not served by any registry). No ad network
// is reached: init only records the app id.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    /** Error code of a request that got no ad. */
    public static final String NO_FILL = "4001";

    private static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}
