// Stand-in for Tencent TUIKit's DensityUtils (TUIKit is not served by any registry).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
