package com.lanrevel.live.module.user.info

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Profile edit: the avatar row's sheet asks the gallery for a picture; a cropped avatar is put in the server's object store (STS token) and becomes the profile avatar. */
@RunWith(RobolectricTestRunner::class)
class UserInfoAvatarUploadTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    @Test
    fun croppedAvatarIsUploadedAndSavedAsTheProfileAvatar() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)
        val from = HomeTestHost.open(Activity::class.java).get()
        HostActivity.launch(from, HostActivity.EDIT_TYPE, UserInfoEditFragment.createArgument())
        val edit = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        val fragment = edit.supportFragmentManager.fragments.first { it is UserInfoEditFragment }

        // avatar row → bottom sheet → "From gallery": the gallery (one is installed) is asked for a picture
        val gallery = ComponentName("gallery", "gallery.Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        edit.findViewById<View>(R.id.ll_avatar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (fragment.childFragmentManager.findFragmentByTag("BottomSelectDialog") as BottomSelectDialog).bottomSelectDialogBinding.container
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == edit.getString(R.string.browse_picture_selector_library) }.performClick()
        val chooser = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        val picked = File(app.cacheDir, "crop.jpg")
        picked.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fragment.onActivityResult(69, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picked)))
        val prefix = RetrofitClient.baseUrl() + "1v1-chat/avatar/"
        waitFor({ SessionManager.currentLoginUser()?.avatar?.startsWith(prefix) == true }) { it }

        val avatar = api.fetchUserProfile("100002").blockingFirst().data.avatar
        assertEquals(SessionManager.currentLoginUser()!!.avatar, avatar)
        assertTrue(avatar, avatar.startsWith(prefix))
        val get = URL(avatar).openConnection() as HttpURLConnection
        assertEquals(200, get.responseCode)
        assertTrue(get.inputStream.readBytes().isNotEmpty())
    }
}
