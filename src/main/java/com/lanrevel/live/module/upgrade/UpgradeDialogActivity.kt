/*
 * launch packs force, the change log, the URL and the version code into extras, and onCreate reads
 * them once and wires both buttons. With force set, outside taps, back and the skip button are all
 * disabled, and the upgrade button leaves the dialog open.
 */
package com.lanrevel.live.module.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.BaseActivity
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.util.AppUtils

/**
 * Update prompt: shows the change log and opens the update URL. A forced update can't be
 * dismissed; otherwise "skip" stores the version in versions_never_remind, which UpgradeHelper
 * checks before prompting again.
 */
class UpgradeDialogActivity : BaseActivity() {

    private var force = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_dialog)
        force = intent.getBooleanExtra(EXTRA_FORCE, false)
        val updateUrl = intent.getStringExtra(EXTRA_URL)
        // A missing version code reads as 0.
        val versionCode = intent.getIntExtra(EXTRA_VERSION_CODE, 0)
        // Outside taps close the dialog only when the update is optional.
        setFinishOnTouchOutside(!force)

        findViewById<TextView>(R.id.tv_upgrade_log).text = intent.getStringExtra(EXTRA_CHANGE_LOG)
        findViewById<View>(R.id.btn_upgrade_now).setOnClickListener {
            AppUtils.openUrl(this, updateUrl)
            // A forced prompt stays up after opening the URL, so coming back without updating
            // shows it again.
            if (!force) finish()
        }
        val skip = findViewById<View>(R.id.btn_upgrade_skip)
        // Skip is hidden for a forced update, so it can't add a forced version to the never-remind
        // set.
        skip.visibility = if (force) View.GONE else View.VISIBLE
        skip.setOnClickListener {
            // The stored set, or an empty one, is copied into a new HashSet, and the copy is
            // changed and written back.
            val versions = HashSet(ConfigStore.getInstance().getStringSet(KEY_NEVER_REMIND) ?: emptySet())
            // Stored as text: version code 42 is added as "42".
            versions.add(versionCode.toString())
            ConfigStore.getInstance().putStringSet(KEY_NEVER_REMIND, versions)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is swallowed entirely for a forced update.
        if (!force) super.onBackPressed()
    }

    /**
     * Overridden with no body, so this dialog sets no status bar colour.
     */
    override fun setStatusBarColor() {
    }

    companion object {
        private const val EXTRA_FORCE = "force"
        private const val EXTRA_CHANGE_LOG = "change_log"
        private const val EXTRA_URL = "update_url"
        private const val EXTRA_VERSION_CODE = "version_code"
        private const val KEY_NEVER_REMIND = "versions_never_remind"

        @JvmStatic
        fun launch(activity: Activity, force: Boolean, changeLog: String?, updateUrl: String?, versionCode: Int) {
            val intent = Intent(activity, UpgradeDialogActivity::class.java)
            intent.putExtra(EXTRA_FORCE, force)
            intent.putExtra(EXTRA_CHANGE_LOG, changeLog)
            intent.putExtra(EXTRA_URL, updateUrl)
            intent.putExtra(EXTRA_VERSION_CODE, versionCode)
            activity.startActivity(intent)
        }
    }
}
