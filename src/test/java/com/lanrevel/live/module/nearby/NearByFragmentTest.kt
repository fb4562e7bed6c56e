/*
 * Drives the NEARBY tab through HomeTestHost against the stub server, which is started once per
 * class and stopped after it. Each test signs in as account 100002 before opening the tab, and the
 * after-test hook closes every screen so the next test starts from a fresh tab. The radar is read
 * by scanning the NearbyLayout's children for NearbyItemView instances.
 */
package com.lanrevel.live.module.nearby

import android.view.View
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.nearby.widget.NearbyItemView
import com.lanrevel.live.module.nearby.widget.NearbyLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** NEARBY tab of the home screen: the radar shows the server's nearby anchors with their distance. */
@RunWith(RobolectricTestRunner::class)
class NearByFragmentTest {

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
    fun radarShowsNearbyAnchorsWithTheirDistance() {
        HomeTestHost.signIn("100002", "secret2")
        val view = HomeTestHost.openTab("NEARBY").getCurrentFragment().requireView()
        val layout = view.findViewById<android.view.ViewGroup>(R.id.nearby_layout)
        // Recomputed on every poll. Items whose distance text is still empty are dropped, so an
        // item that is not yet bound cannot end the wait.
        val distances = {
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<NearbyItemView>()
                .map { it.itemNearByBinding.distance.text.toString() }.filter { it.isNotEmpty() }
        }
        val shown = waitFor(distances) { it.isNotEmpty() }
        // Each distance must be whole kilometres, a dot, one digit and km, for example 3.4km. The
        // list itself is the failure message, so a mismatch prints every value.
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it.matches(Regex("\\d+\\.\\dkm")) })
        assertEquals("London", view.findViewById<TextView>(R.id.tv_self_location).text.toString()) // the user's own area
        assertEquals(View.GONE, view.findViewById<View>(R.id.nearby_tips).visibility)
    }

    @Test
    fun aShownItemAppearsAgainAfterTheRadarIsReset() {
        HomeTestHost.signIn("100002", "secret2")
        val layout = HomeTestHost.openTab("NEARBY").getCurrentFragment().requireView().findViewById<NearbyLayout>(R.id.nearby_layout)
        // Takes the first item that is already showing, so the reset below has a visible item to
        // collapse. The !! relies on waitFor handing back a value its predicate accepted.
        val item = waitFor({ (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<NearbyItemView>().firstOrNull { it.isShowing } }) { it != null }!!
        layout.reset() // every item collapses
        item.startAppearAnim(0, 200, 1200, 0, null) // as the radar's next round does
        // Requiring both isShowing and a scale near 1 shows that the collapsed item ran its appear
        // animation to the end, not merely that the animation was started.
        val scale = waitFor({ item.itemNearByBinding.content.scaleX }) { item.isShowing && it > 0.99f }
        assertEquals(1f, scale, 0.01f)
    }
}
