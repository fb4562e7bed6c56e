/*
 * Shows a dialog asking the user to turn on notifications, at most once per the AppState flag, and
 * its button opens the system settings. showIfNeeded checks the flag first, then shows the dialog
 * only when notifications are disabled, and sets the flag before showing it. Tapping the shadow
 * outside the dialog closes it.
 */
package com.lanrevel.live.module.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.lanrevel.live.app.AppState
import com.lanrevel.live.databinding.DialogNotifySettingBinding

class TermsDialogHelper(context: Context) : BaseReminderDialog(context) {

    private lateinit var dialogNotifySettingBinding: DialogNotifySettingBinding

    companion object Factory {
        fun showIfNeeded(context: Context) {
            if(AppState.isSplashShown()) return
            val notificationManager = NotificationManagerCompat.from(context)
            if (!notificationManager.areNotificationsEnabled()) {
                // The flag is set only when the dialog is actually shown, so while notifications
                // are enabled it stays unset and later calls check again.
                AppState.setSplashShown(true)
                TermsDialogHelper(context).showDialog()
            }
        }
    }

    private fun onOpenSettingsClick(view: View) {
        try {
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent);
        } catch (e: Exception) {
            // Fall back to the app details screen when notification settings can't be opened
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
        // Runs after either settings screen is started, so the dialog closes on both paths; an
        // exception from the fallback startActivity would skip it.
        dismissDialog()
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): View {
        dialogNotifySettingBinding = DialogNotifySettingBinding.inflate(layoutInflater, viewGroup, false)
        dialogNotifySettingBinding.open.setOnClickListener { onOpenSettingsClick(it) }
        return dialogNotifySettingBinding.root
    }

    override fun shouldDismissOnShadowClick() = true

    override fun shouldClearContainerBackground() = true

}
