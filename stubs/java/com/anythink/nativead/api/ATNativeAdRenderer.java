// Stand-in for TopOn / AnyThink's ATNativeAdRenderer (the TopOn SDK is not served by any registry).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {

    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
