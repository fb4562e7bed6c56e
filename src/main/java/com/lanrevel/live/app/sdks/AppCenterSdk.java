/*
 * Starts App Center with Analytics and Crashes, skipping the call when App Center already reports
 * itself configured. The app secret comes from the server SdkConfig when appCenterConfig exists,
 * else from a built-in value. SessionManager's main info is dereferenced unchecked, so it must be
 * loaded first.
 */
package com.lanrevel.live.app.sdks;

import android.app.Application;

import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.model.other.SdkConfig;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class AppCenterSdk {
    public static void initAppCenter(Application mainApplication) {

        if (!AppCenter.isConfigured()) {
            SessionManager sessionManager = SessionManager.getInstance();
            SdkConfig sdkConfig = sessionManager.getMainInfo().getSdkConfig();
            if (sdkConfig != null && sdkConfig.appCenterConfig != null) {
                AppCenter.start(mainApplication, sdkConfig.appCenterConfig.appCenterSecket, Analytics.class, Crashes.class);
            } else {
                AppCenter.start(mainApplication, "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
            }


        }
    }
}
