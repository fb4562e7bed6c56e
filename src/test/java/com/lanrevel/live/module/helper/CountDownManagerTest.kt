/*
 * Tests CountDownManager's first-recharge countdown with controlled time. setUp installs a
 * TestScheduler as RxJava's computation scheduler and runs io and main-thread work on the calling
 * thread. As a result, start makes its server call synchronously, and ticks fire only when a test
 * advances the clock. A Recorder listener collects ticks, stops and moves. tearDown stops the
 * shared singleton, removes the listener and resets the scheduler hooks.
 */
package com.lanrevel.live.module.helper

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.home.CountDownActivity
import com.lanrevel.live.module.user.VideoFragment
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The first-recharge countdown (server's reward countdown, one tick a second) and the ShowNotifier status tied to it. */
@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    /**
     * Advanced only by the tests, so with nothing advanced no tick ever fires.
     */
    private val clock = TestScheduler()
    private val countDown = CountDownManager.getInstance()
    private val ticks = mutableListOf<Int>()
    private val stops = mutableListOf<Boolean>()
    private val moves = mutableListOf<Pair<Int, Int>>()

    /**
     * An inner class, so every Recorder, a second one included, writes into the same three lists
     * of this test instance.
     */
    private inner class Recorder : CountDownManager.CountDownListener {
        override fun onMove(i: Int, i2: Int) { moves.add(i to i2) }
        override fun onStartTime(i: Int) {}
        override fun onStopTime(z: Boolean) { stops.add(z) }
        override fun onTime(i: Int) { ticks.add(i) }
    }

    private val recorder = Recorder()

    @Before
    fun setUp() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        // The hooks are installed before the listener is added, so the countdown's interval is
        // built on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        countDown.addListener(recorder)
    }

    @After
    fun tearDown() {
        HomeTestHost.closeAll()
        // Stops the singleton so a countdown left running cannot tick into the next test's lists.
        countDown.stopCountDown()
        countDown.removeListener(recorder)
        // Resets the hooks so later test classes get real schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Starts the countdown for [account]; the app's io work runs on this thread here, so the server has answered on return. */
    private fun startFor(account: String, password: String) {
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login(account, password, "1").blockingFirst().data)
        // With io and main work on this thread, the server's answer is handled before start
        // returns.
        countDown.start(1)
        // Clears any stop that start itself reported, so stops holds only the ones that come
        // later.
        stops.clear()
    }

    /** The unpaid user's countdown: it counts three seconds after the server's answer. */
    private fun startCounting() {
        startFor("100002", "secret2")
        assertTrue(HomeTestHost.waitFor({ countDown.isCounting }, Duration.ofSeconds(1)) { it })
    }

    @Test
    fun ticksDownToZeroThenStops() {
        startCounting()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // The first value is the server's remaining count.
        val first = ticks[0]
        assertTrue(first > 86000)
        // Two ticks after one second: one as counting begins and one after the second passes. With
        // a first value of 90000, the list is 90000, 89999.
        assertEquals(listOf(first, first - 1), ticks)

        // Advancing first more seconds brings the count to 0. With a first value of 90000, the
        // values run from 90000 down to 0, which is 90001 ticks.
        clock.advanceTimeBy(first.toLong(), TimeUnit.SECONDS)
        assertEquals(0, ticks.last())
        assertEquals(first + 1, ticks.size)
        assertFalse(countDown.isCounting)
        // Exactly one stop is reported, with true, when the count ends by itself.
        assertEquals(listOf(true), stops)
    }

    @Test
    fun paidUserGetsNoCountdown() {
        // The paid user's server answer starts no countdown.
        startFor("100001", "secret1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the time an unpaid user's countdown begins
        // Even with the clock advanced, no tick arrives.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertFalse(countDown.isCounting)
        assertTrue(ticks.isEmpty())
    }

    /** A stop in the three seconds between the server's answer and the countdown's begin keeps it from beginning. */
    @Test
    fun stopBeforeTheCountdownBeginsKeepsItStopped() {
        startFor("100002", "secret2")
        val calls = (RetrofitClient.getRetrofit().callFactory() as OkHttpClient).dispatcher()
        HomeTestHost.waitFor({ calls.runningCallsCount() + calls.queuedCallsCount() }) { it == 0 } // the server's answer queues the begin
        // Stopped while the begin is still queued on the main looper.
        countDown.stopCountDown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // past the time the countdown would begin
        // After the stop, neither the main looper nor the clock can start the countdown.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertFalse(countDown.isCounting)
        assertTrue(ticks.isEmpty())
    }

    /** A dragged badge moves the other badges, not itself; a new start puts it back at its default place. */
    @Test
    fun movePointTellsOtherListeners() {
        // The default place is read before anything moves the point.
        val home = countDown.point.let { it.x to it.y }
        val mover = Recorder()
        countDown.addListener(mover)
        // Mover and recorder share moves, so a single entry means only the recorder heard the move
        // and its sender did not.
        countDown.movePoint(mover, 5, 6)
        countDown.removeListener(mover)
        assertEquals(listOf(5 to 6), moves)

        startCounting()
        // Starting again puts the point back at its default place.
        assertEquals(home, countDown.point.let { it.x to it.y })
    }

    /** Closing the coin store while the offer counts opens the offer page once; with no countdown, nothing opens. */
    @Test
    fun closingCoinStoreOpensOfferPage() {
        val activity = HomeTestHost.open(FragmentActivity::class.java).get()
        activity.supportFragmentManager.beginTransaction().add(VideoFragment(), "video").commitNow()
        // Each step idles the main looper so the show and dismiss transactions and their callbacks
        // run before the next check.
        fun openAndCloseStore() {
            val store = CoinStoreFragment.newInstance("test")
            store.show(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            store.dismissAllowingStateLoss()
            shadowOf(Looper.getMainLooper()).idle()
        }

        openAndCloseStore()
        // With no countdown running, a close starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        startCounting()
        openAndCloseStore()
        // While the countdown is running, closing the store starts CountDownActivity.
        assertEquals(CountDownActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The page sets the status 257, so a further close opens nothing until a store shows again.
        ShowNotifier.getInstance().notifyShow(CoinStoreFragment.TAG)
        // notifyShow by itself starts no page.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
