/*
 * Drives the ONCAM face-match tab under native graphics against the stub server. startMatching
 * grants the camera, hides the like guide, makes the home window visible and pauses Robolectric's
 * choreographer. It then taps Start and keeps drawing the search circle into a one-pixel canvas,
 * so the animation moves on until the top card meets the test's condition. Each test clears the
 * like-guide flag at its end, since ConfigStore is shared across the JVM.
 */
package com.lanrevel.live.module.faceu

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewRootImpl
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.faceu.view.FaceItemView
import com.lanrevel.live.module.faceu.view.FaceLayout
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * ONCAM tab (face match): Start brings the server's on-cam anchors as swipe cards. A card within the
 * free views plays its video, which uses one free view, and a like the anchor returns opens the match
 * (the call page); a user past the free views and not VIP gets the card locked, and a tap on it leads to the VIP page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: pictures are drawn, blurs too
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

    /** Opens the ONCAM tab and taps Start; returns the top card once [ready] holds for it. */
    private fun startMatching(ready: (FaceItemView) -> Boolean): FaceItemView {
        // Start runs with the camera permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // liked before: no like guide (its endless blink loops forever under the host's animation clock)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", true)
        val home = HomeTestHost.open(HomeActivity::class.java)
        // the display's part: the window is shown (the host leaves it hidden), so the like animations run, and frames
        // come as the clock moves (the host's default runs them back to back: the card's countdown line would end at once)
        (home.get().window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        // While paused, Robolectric's choreographer posts frames only as the main looper's clock
        // moves.
        ShadowChoreographer.setPaused(true)
        val bar = home.get().findViewById<BottomBar>(R.id.home_bar)
        // indexOfKey gives the child index of the ONCAM tab; idling lets the tab's fragment show
        // before it is read.
        bar.getChildAt(bar.indexOfKey("ONCAM")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val face = bar.getCurrentFragment() as FaceFragment
        face.fragmentFaceBinding.cover.tvOk.performClick()
        // the display's part: the search rings, drawn as frames come, end the search animation after their 2.6 s
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val fl = face.fragmentFaceBinding.fl
        // The last child of fl is drawn on top, so it is the front card. The poll ends only on a
        // FaceItemView that meets ready, which is why the !! holds.
        return waitFor({ face.fragmentFaceBinding.cover.circle.draw(frame); fl.getChildAt(fl.childCount - 1) as? FaceItemView }) { it != null && ready(it) }!!
    }

    @Test
    fun freeCardPlaysItsVideoAndALikeReachesTheMatch() {
        HomeTestHost.hostVideoDecoder()
        HomeTestHost.signIn("face-free", "pw")
        val card = startMatching { it.prepared }
        // The unlock overlay is GONE, so this card is not locked.
        assertEquals(View.GONE, card.binding.viewUnlock.visibility)
        assertEquals("Lucia", card.binding.tvName.text.toString()) // she likes back (seed)
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // Polls the server until the free balance reaches 4, one below the seed's 5, because the
        // card's video used one view.
        assertEquals(4, waitFor({ api.getCoinBalance().blockingFirst().data.freeOncamBalance }) { it == 4 })

        // The heart takes taps only once its click listener is set, so the test waits for that
        // first.
        waitFor({ card.heartAnim.hasOnClickListeners() }) { it }
        card.heartAnim.performClick()
        // The match page starts asynchronously after the like, so the started intent is polled.
        val match = waitFor({ shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }) { it != null }
        assertEquals(LiveActivity::class.java.name, match!!.component!!.className)
        assertEquals("FaceLiveFragment", match.getStringExtra("live_type"))
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", false)
    }

    @Test
    fun cardsComeLockedPastTheFreeViewsForNonVip() {
        // the free views were used up earlier (5 in the seed)
        val user = HomeTestHost.signIn("100002", "secret2")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // Five fetches spend the seed's five free views on the server before the tab opens.
        repeat(5) { api.fetchOnCam(user.userId).blockingFirst() }
        // The poll waits for a card that shows its unlock overlay.
        val card = startMatching { it.binding.viewUnlock.visibility == View.VISIBLE }
        val name = card.binding.tvName.text.toString()
        // Which seed anchor ends up on top is not fixed, so any of the three passes; the name
        // serves as the failure message.
        assertTrue(name, name in listOf("Lucia", "Ana", "Beatriz"))

        // the locked card leads to the VIP page
        card.binding.videoLayout.performClick()
        assertEquals(VipSubActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", false) // JVM-wide store: later classes start fresh
    }

    @Test
    fun countdownHeldByTheIntroEndsTheCardOnceStartedAgain() {
        HomeTestHost.hostVideoDecoder()
        HomeTestHost.signIn("face-intro", "pw")
        // A prepared card with its countdown line paused is the state in which the intro holds it.
        val card = startMatching { it.prepared && it.binding.cdlv.paused } // Lucia likes back: her intro holds the countdown
        // The stack is taken now, while the card is still in it.
        val stack = card.parent as FaceLayout
        // the player reports a failure: the card starts its countdown again
        card.videoPlayer!!.onError(card.videoPlayer!!.mediaPlayer!!, "connection lost")
        // the display's part: the line is drawn as frames come
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each poll draws the countdown line and so moves it on; indexOfChild gives -1 once the
        // card has left the stack.
        assertEquals(-1, waitFor({ card.binding.cdlv.draw(frame); stack.indexOfChild(card) }) { it < 0 }) // the card is done
        // Beyond leaving the stack, the card also reports itself stopped.
        assertTrue(card.stopped)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", false)
    }

    @Test
    fun noNewAnchorsLeaveTheShownCardsInPlace() {
        HomeTestHost.signIn("face-refill", "pw")
        // Any top card will do, since only the stack matters here.
        val card = startMatching { true }
        val stack = card.parent as FaceLayout
        val shown = stack.childCount
        // A null anchor list plays the part of a refill that brought nothing new.
        stack.addAnchors(null)
        assertEquals(shown, stack.childCount)
        // The same card object stays on top, not a rebuilt one.
        assertSame(card, stack.topView)
        ConfigStore.getInstance().putBoolean("has_faceu_click_like", false)
    }
}
