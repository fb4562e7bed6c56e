/*
 * One end-to-end test of changing the avatar. It signs in, opens the dashboard tab, and taps edit
 * to open the profile-edit HostActivity. It then picks "gallery" in the avatar's bottom sheet,
 * returns a generated JPEG as the gallery's answer, and runs UCropActivity for real, pressing its
 * crop action. The test carries each request and result between these activities itself, using the
 * shadow queue of started activities and `receiveResult`. Finally, the new avatar URL is checked
 * in the session, in the server's profile, as a file the server serves, and in the dashboard's
 * image view.
 */
package com.lanrevel.live.module.user.info

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.user.MineFragment
import com.lanrevel.live.util.network.RetrofitClient
import com.yalantis.ucrop.UCropActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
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
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Profile edit from the dashboard: the avatar row's sheet asks the gallery for a picture, the crop screen crops it, and it is put in the server's object store (STS token) and becomes the profile avatar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop decodes, cuts and encodes the picture
class UserInfoAvatarUploadTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    @Test
    fun pickedPictureIsCroppedUploadedAndShownOnTheDashboard() {
        val app = RuntimeEnvironment.getApplication()
        HomeTestHost.signIn("100002", "secret2")
        // `openTab` returns a view whose context is the HomeActivity.
        val home = HomeTestHost.openTab("DASHBOARD").context as HomeActivity
        // `requireView` throws if the dashboard fragment has no view yet. This view is kept and
        // checked again at the end.
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        mine.findViewById<View>(R.id.mine_edit).performClick()
        // The activity started by the edit tap is the profile-edit host.
        val edit = HomeTestHost.open(HostActivity::class.java, shadowOf(app).nextStartedActivity).get()

        // avatar row → bottom sheet → "From gallery": the gallery (one is installed) is asked for a picture
        val gallery = ComponentName("gallery", "gallery.Pick")
        // Registers an activity that answers `ACTION_PICK` for content data, so a pick intent
        // resolves to an installed gallery.
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        edit.findViewById<View>(R.id.ll_avatar).performClick()
        // Runs pending main-thread work so the sheet fragment is committed before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = edit.supportFragmentManager.fragments.first { it is UserInfoEditFragment }
        // The sheet's rows are the container's children; the gallery row is matched by its label
        // string.
        val rows = (fragment.childFragmentManager.findFragmentByTag("BottomSelectDialog") as BottomSelectDialog).bottomSelectDialogBinding.container
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == edit.getString(R.string.browse_picture_selector_library) }.performClick()
        // The request is a chooser. The pick intent it wraps is carried in `EXTRA_INTENT`.
        val chooser = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        // the gallery shares a picture; the crop screen opens on it and its done crops and returns it
        val picture = Uri.parse("content://media/external/images/media/7")
        // A 40×40 bitmap encoded as a JPEG at quality 90 gives real image bytes for the crop to
        // decode.
        val jpeg = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Reading the picked URI through the content resolver yields those JPEG bytes.
        shadowOf(app.contentResolver).registerInputStream(picture, jpeg.toByteArray().inputStream())
        // The gallery's answer goes to the chooser request, with the picture's URI as its data.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picture))
        // Given the picture, the edit screen starts the crop screen for a result. The crop screen
        // is opened with that same intent.
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = HomeTestHost.open(UCropActivity::class.java, request).get()
        // The crop action is pressed only once its menu item exists and is visible.
        val done = waitFor({ crop.findViewById<Toolbar>(com.yalantis.ucrop.R.id.toolbar).menu.findItem(com.yalantis.ucrop.R.id.menu_crop) }) { it?.isVisible == true }
        crop.findViewById<Toolbar>(com.yalantis.ucrop.R.id.toolbar).menu.performIdentifierAction(done.itemId, 0)
        // Cropping finishes on its own time. `isFinishing` turns true once the crop screen has set
        // its result.
        waitFor({ crop.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // Hands the crop's result to the edit screen, which uploads the picture.
        shadowOf(edit).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // the cropped picture goes to the object store and becomes the avatar, on the server and on the dashboard
        val prefix = RetrofitClient.baseUrl() + "1v1-chat/avatar/"
        // Polls the session user, which changes once the upload is saved. `orEmpty` treats a
        // missing user or avatar as not yet.
        val avatar = waitFor({ SessionManager.currentLoginUser()?.avatar.orEmpty() }) { it.startsWith(prefix) }
        assertTrue(avatar, avatar.startsWith(prefix))
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // The server's profile holds the same URL as the session.
        assertEquals(avatar, api.fetchUserProfile("100002").blockingFirst().data.avatar)
        val get = URL(avatar).openConnection() as HttpURLConnection
        // The stored object is served at that URL.
        assertEquals(200, get.responseCode)
        val stored = BitmapFactory.decodeStream(get.inputStream) // the crop's square
        // Equal sides show that the cropped square was stored, not some other image.
        assertEquals(stored.width, stored.height)
        val shown = mine.findViewById<SimpleDraweeView>(R.id.iv_avatar)
        // Building a controller for the avatar URL and comparing requests shows that the
        // dashboard's image view now asks for the new avatar.
        assertTrue(shown.controller!!.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(avatar).build()))
    }
}
