package com.lanrevel.live.module.faceu

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.faceu.view.FaceItemView
import com.lanrevel.live.util.network.RetrofitClient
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

/**
 * ONCAM tab (face match): Start brings the server's on-cam anchors as swipe cards; a user past the
 * free views and not VIP gets the card locked, and a tap on it leads to the VIP page.
 */
@RunWith(RobolectricTestRunner::class)
class FaceFragmentTest {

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
    fun cardsComeLockedPastTheFreeViewsForNonVip() {
        val app = RuntimeEnvironment.getApplication()
        val user = HomeTestHost.signIn("100002", "secret2")
        // the free views were used up earlier (5 in the seed)
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        repeat(5) { api.fetchOnCam(user.userId).blockingFirst() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // liked before: no like guide (its endless blink loops forever under the host's animation clock)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", true)

        val face = HomeTestHost.openTab("ONCAM").getCurrentFragment() as FaceFragment
        face.fragmentFaceBinding.cover.tvOk.performClick()
        // the display's part: the search rings, drawn after their 2.6 s, end the search animation
        Thread.sleep(2700)
        face.fragmentFaceBinding.cover.circle.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val card = waitFor({ face.fragmentFaceBinding.fl.getChildAt(face.fragmentFaceBinding.fl.childCount - 1) as? FaceItemView }) {
            it?.binding?.viewUnlock?.visibility == View.VISIBLE
        }!!
        val name = card.binding.tvName.text.toString()
        assertTrue(name, name in listOf("Lucia", "Ana", "Beatriz"))

        // the locked card leads to the VIP page
        card.binding.videoLayout.performClick()
        assertEquals(VipSubActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", false) // JVM-wide store: later classes start fresh
    }
}
