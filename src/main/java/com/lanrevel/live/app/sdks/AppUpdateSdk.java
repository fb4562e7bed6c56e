/*
 * Checks Google Play for an in-app update and launches the update flow from the given activity.
 * startUpdate acts only on availability 2 (update available) and resumeUpdate only on 3 (update in
 * progress), per the table below. Both launch with request code 16, which the activity must
 * forward to onActivityResult for a failed result to be logged. Only success listeners are
 * attached, so a failed update-info lookup does nothing.
 */
package com.lanrevel.live.app.sdks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.lanrevel.live.util.log.Logger;

/**
 *  API Status
 *  0 => UpdateAvailability.UNKNOWN
 *  1 => UpdateAvailability.UPDATE_NOT_AVAILABLE
 *  2 => UpdateAvailability.UPDATE_AVAILABLE
 *  3 => UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
 */
public class AppUpdateSdk {

    public static void startUpdate(Activity account) {
        // The manager is built from the application context, while the activity is only used to
        // launch the flow.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(account.getApplicationContext());
        // 检查是否有应用更新
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability()
                    == 2) {
                // 启动应用更新流
                try {
                    // The literal 16 matches REQUEST_CODE, so onActivityResult recognizes results
                    // from both startUpdate and resumeUpdate.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            1,
                            account,
                            16);
                } catch (IntentSender.SendIntentException e) {
                    // If the flow's intent cannot be sent, the stack trace is printed and nothing
                    // retries.
                    e.printStackTrace();
                }
            }
        });
    }

    // 更新流程使用的请求码
    private static final int REQUEST_CODE = 16;

    /**
     * Must be called from the hosting activity's onActivityResult. Other request codes are
     * ignored, and RESULT_OK produces no log.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode != Activity.RESULT_OK) {
                    Logger.info("AppUpdateSdk", "Update flow failed! Result code: " + resultCode);
                }
                break;
        }
    }

    /**
     * Re-enters a flow that is already running, for example when the user comes back to the
     * activity, using the same type argument 1 as startUpdate.
     */
    public static void resumeUpdate(Activity account) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(account.getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability()
                    == 3
            ) {
                // If an in-app update is already running, resume the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            1,
                            account,
                            REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
