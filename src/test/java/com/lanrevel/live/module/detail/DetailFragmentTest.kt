/*
 * Drives the anchor detail page end to end under Robolectric against the stub server. Each test
 * signs in and opens HostActivity from a plain starter activity, using the intent that
 * HostActivity.launch recorded. It then waits for the anchor's name before reading the page. Menu
 * actions go through the BottomSelectDialog and the report or block dialogs in the
 * DetailFragment's child fragment manager. Their results are read back from the server and from
 * the local Room block list, which is cleared after each test.
 */
package com.lanrevel.live.module.detail

import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.util.DateUtils
import com.lanrevel.live.util.network.RetrofitClient
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.module.ui.dialog.BlockConfirmDialog
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog
import com.lanrevel.live.module.ui.dialog.ReportDialog
import com.lanrevel.live.stubserver.LocalServer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Anchor detail (HostActivity type 4, as the discover grid opens it): the anchor's info, state and videos, follow kept by the server, report and block from its menu; the reload page when the server is out of reach; the age it shows. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {

    /**
     * HomeTestHost both starts and stops the server for this class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    /**
     * Reads the locally blocked user ids on the io scheduler and blocks for the result, which
     * keeps the DAO call off the test thread.
     */
    private val blocked = { Single.fromCallable { UserDatabase.instance.createBlockUserDao().getAllBlockUsers().map { it.userId } }.subscribeOn(Schedulers.io()).blockingGet() }

    @After
    fun closeScreens() {
        HomeTestHost.closeAll()
        val dao = UserDatabase.instance.createBlockUserDao() // the local block list is JVM-wide
        // Deletes every blocked id so the next test starts with an empty list; the report test
        // expects exactly one id there.
        blocked().forEach { dao.deleteByUserId(it).subscribeOn(Schedulers.io()).blockingAwait() }
    }

    private fun launch(uid: String): HostActivity {
        // The starter only records the intent, and nextStartedActivity hands that same intent to
        // the host, so the page is built from exactly what HostActivity.launch put in it.
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, 4, DetailFragment.createBundle(uid))
        return HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
    }

    private fun open(uid: String): HostActivity {
        val detail = launch(uid)
        // A non-empty name means the anchor's info has come back from the server.
        waitFor({ detail.findViewById<TextView>(R.id.tvName)?.text?.toString() }) { !it.isNullOrEmpty() }
        return detail
    }

    /** Taps the detail's ⋮ and then the row of [text] in its bottom sheet; returns the detail fragment. */
    private fun menu(detail: HostActivity, text: Int): DetailFragment {
        detail.findViewById<android.view.View>(R.id.view_more).performClick()
        // Idling the main looper lets the click show the bottom sheet before its rows are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the host holds no DetailFragment or more than one.
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        val rows = (fragment.childFragmentManager.findFragmentByTag("BottomSelectDialog") as BottomSelectDialog).bottomSelectDialogBinding.container
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == detail.getString(text) }.performClick()
        // A second idle lets the row's action show its own dialog before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun menuReportsAndBlocksTheAnchorAndVideoListsShowRows() {
        HomeTestHost.signIn("100002", "secret2")
        val detail = open("200001")
        // her public video and her oncam clip, as rows of the detail's video lists
        assertEquals(1, waitFor({ detail.findViewById<RecyclerView>(R.id.rvPublicVideo).childCount }) { it > 0 })
        assertEquals(1, waitFor({ detail.findViewById<RecyclerView>(R.id.rvOncam).childCount }) { it > 0 })

        // ⋮ → Report: the server gets it, the page says so, closes and keeps her blocked locally
        val report = menu(detail, R.string.text_report).childFragmentManager.findFragmentByTag("ReportDialog") as ReportDialog
        report.requireView().findViewById<android.view.View>(R.id.view_report).performClick()
        assertTrue(waitFor({ detail.isFinishing }) { it })
        // single() also proves that exactly one report reached the server, addressed to this
        // anchor.
        assertEquals("200001", LocalServer.reports().single()["to"])
        // The toast uses a custom view, and its text sits in that view's R.id.text.
        assertEquals(detail.getString(R.string.text_report_success), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertEquals(listOf("200001"), waitFor(blocked) { it.isNotEmpty() })

        // ⋮ → Block on another anchor's page: confirmed, she is on the server's blacklist
        val block = menu(open("200002"), R.string.text_block).childFragmentManager.findFragmentByTag("BlockConfirmDialog") as BlockConfirmDialog
        // tv_right is the confirming button of the block dialog.
        block.requireView().findViewById<android.view.View>(R.id.tv_right).performClick()
        // Reads the server's blacklist through a synchronous Retrofit Call, without going through
        // the page.
        val blacklist = { RetrofitClient.getRetrofit().create(AnchorApiService::class.java).fetchBlacklist().execute().body()!!.data.items.map { it.userId } }
        assertEquals(listOf("200002"), waitFor(blacklist) { it.isNotEmpty() })
    }

    @Test
    fun showsTheAnchorAndFollowReachesTheServer() {
        HomeTestHost.signIn("100002", "secret2")
        val activity = open("200001")

        assertEquals("Lucia", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Coffee and flamenco.", activity.findViewById<TextView>(R.id.tvAbout).text.toString())
        assertEquals("Online", activity.findViewById<TextView>(R.id.tv_anchor_online).text.toString())

        val api = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
        val follow = activity.findViewById<TextView>(R.id.tvFollow)
        follow.performClick()
        // The follow state is read from the server rather than from the button, and polled until
        // it turns true.
        assertTrue(waitFor({ api.fetchAnchorInfo("200001").blockingFirst().data.isFollowed }) { it })
        waitFor({ follow.isClickable }) { it } // the button takes taps again after 500 ms
        follow.performClick()
        // The second tap unfollows, and the poll waits for the server to report false.
        assertEquals(false, waitFor({ api.fetchAnchorInfo("200001").blockingFirst().data.isFollowed }) { !it })
    }

    /** With the server out of reach the page offers a reload, not the empty page of an anchor without data. */
    @Test
    fun unreachableServerShowsTheReloadPage() {
        HomeTestHost.signIn("100002", "secret2")
        // The server is stopped before launch so the page's first request already fails; the
        // finally block restarts it for the other tests.
        LocalServer.stop()
        try {
            val detail = launch("200001")
            // Lists which of the failure text and the empty image is shown, by resource entry
            // name, so a failing assertion names the view.
            val shown = { listOf(R.id.fail_text, R.id.empty_image).filter { detail.findViewById<android.view.View>(it)?.isShown == true }
                .map { detail.resources.getResourceEntryName(it) } }
            // Only fail_text is expected; the empty image would mean the page took the failure for
            // an anchor without data.
            assertEquals(listOf("fail_text"), waitFor(shown) { it.isNotEmpty() })
        } finally {
            HomeTestHost.startServer()
        }
    }

    /** The age on the birthday itself, of a birth date past February of a leap year. */
    @Test
    fun ageCountsTheBirthdayItself() {
        val today = Calendar.getInstance()
        // Keeps today's month and day but sets the year to 2000, so the birthday falls today; a
        // test run in year Y expects an age of Y minus 2000.
        val birthday = (today.clone() as Calendar).apply { set(Calendar.YEAR, 2000) }.time
        assertEquals(today.get(Calendar.YEAR) - 2000, DateUtils.getAgeYears(birthday))
    }
}
