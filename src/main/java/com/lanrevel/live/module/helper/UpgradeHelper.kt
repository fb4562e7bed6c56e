/*
 * Asks the server for update info for this package. When a download URL comes back, it opens the
 * update flow from the activity that started the check. Only the latest check counts: checkUpdate
 * disposes the previous request and keeps a weak reference to the activity, and cancelUpdateCheck
 * drops both. Internal updates go through AppUpdateSdk. Forced updates always show the dialog, and
 * optional ones show it only if their version is not in the never-remind set.
 */
package com.lanrevel.live.module.helper

import android.app.Activity
import android.text.TextUtils
import com.lanrevel.live.app.sdks.AppUpdateSdk
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.UserApi
import com.lanrevel.live.data.model.other.UpdateInfo
import com.lanrevel.live.module.upgrade.UpgradeDialogActivity
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.log.Logger
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * @Description APP更新检测
 */
object UpgradeHelper {

    private var updateDisposable: Disposable? = null

    /**
     * Weak, so a pending request does not keep the activity alive. A collected activity means
     * nothing is shown.
     */
    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun cancelUpdateCheck() {
        activityRef = null
        if (updateDisposable?.isDisposed == false) updateDisposable?.dispose()
    }

    private fun onUpdateResponse(response: ApiResponse<UpdateInfo>) {
        // Returns early when ApiResponseHandler reports the response as an error it has handled.
        if (ApiResponseHandler.handleApiError(response)) return
        val info = response.data as UpdateInfo?
        if (info == null || TextUtils.isEmpty(info.updateUrl)) {
            Logger.d("UpgradeHelper", "get update info empty")
        } else {
            handleUpdateInfo(info)
        }
    }

    @JvmStatic
    fun checkUpdate(activity: Activity) {
        activityRef = WeakReference(activity)
        updateDisposable?.dispose()
        updateDisposable = AppUtils.subscribeQuietly(
            RetrofitClient.getInstance().create(UserApi::class.java)
                .checkUpdate("com.lanrevel.live", 0),
            ::onUpdateResponse
        )
    }

    private fun handleUpdateInfo(info: UpdateInfo) {
        val activity = activityRef?.get()
        // Null after cancelUpdateCheck or once the activity has been garbage collected.
        if (activity == null) return
        Logger.d("UpgradeHelper", "handleUpdateInfo")
        if (!UiUtils.isActivityAlive(activity)) return
        // Internal updates skip both the force check and the never-remind check.
        if (info.isInternal) {
            AppUpdateSdk.startUpdate(activity)
        } else {
            if (info.isForce) {
                UpgradeDialogActivity.launch(
                    activity = activity,
                    force = info.isForce,
                    changeLog = info.changelog,
                    updateUrl = info.updateUrl,
                    versionCode = info.versionCode
                )
            } else if (shouldShowUpdate(info.versionCode)) {
                UpgradeDialogActivity.launch(
                    activity = activity,
                    force = info.isForce,
                    changeLog = info.changelog,
                    updateUrl = info.updateUrl,
                    versionCode = info.versionCode
                )
            }
        }
    }

    private fun shouldShowUpdate(versionCode: Int): Boolean {
        // With no stored set, the user has never opted out, so the update is shown.
        val versions: Set<String> =
            ConfigStore.getInstance().getStringSet("versions_never_remind")
                ?: return true
        // Versions are stored as strings, so versionCode 42 is suppressed only by the entry "42".
        return !versions.contains(versionCode.toString())
    }
}
