/*
 * Holds the state that test classes share inside one JVM. That state is the controllers of the
 * screens opened here, a list of running activities that is mirrored into ActivityManager's task
 * list, and the system properties that give the local server's addresses. A class calls
 * startServer before it signs in, opens its screens through open or openTab, calls closeAll after
 * each test, and calls stop when the class ends. signIn and waitFor drive the real app code
 * against the local server. hostVideoDecoder and the task tracking supply device behaviour that
 * Robolectric leaves out.
 */
package com.lanrevel.live.module

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.model.user.LoginUser
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.module.permission.PermissionGroups
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import com.liulishuo.filedownloader.services.FileDownloadService
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/**
 * What the app's tests share: the local server, the sign-in, the screens they open.
 *
 * Every screen a test opens is built with [open] (or [openTab]), never with Robolectric.buildActivity
 * directly, and every test class calls [closeAll] in its @After: it dismisses the dialogs still shown
 * and destroys each activity built here. Test classes share one JVM and its main looper, so a screen
 * left open keeps animating or polling into the next class (the home screen's ONCAM tab blinks its
 * like guide without end) and that class's ShadowLooper.idle() never returns.
 *
 * MqttClientService is not set up by hand: HomeActivity's bindService creates the real service and
 * binds it (robolectric.bindRealServices in pom.xml), in the system's order, so the app's listener is
 * set before the MQTT connection completes and the app subscribes to anchor/state/#.
 */
object HomeTestHost {

    /**
     * Controllers in the order they were opened. closeAll walks them backwards and then empties
     * the list.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Builds the activity [type] for [intent] and brings it up to resumed; [closeAll] destroys it. */
    @JvmStatic
    @JvmOverloads
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> = open(Robolectric.buildActivity(type, intent))

    /** Brings up an activity the caller built (and prepared, e.g. themed); [closeAll] destroys it. */
    @JvmStatic
    fun <T : Activity> open(built: ActivityController<T>): ActivityController<T> = built.also { opened += it; trackTasks() }.setup()

    /**
     * A resume moves the activity to the end of this list, so the end is always the one most
     * recently resumed.
     */
    private val running = mutableListOf<Activity>() // the app's activities, the last resumed last
    /**
     * The application whose lifecycle callbacks are registered. Comparing it by identity registers
     * the callbacks once per application instance.
     */
    private var tasksOf: Application? = null

    /**
     * The system's part Robolectric leaves out: ActivityManager lists the caller's own running tasks (getRunningTasks,
     * read by AppUtils.isActivityRunning and isTopActivity). Each activity of the app that is not finishing is one, the
     * last resumed first.
     */
    private fun trackTasks() {
        val app = RuntimeEnvironment.getApplication()
        // open calls this every time, and the early return stops the callbacks from being
        // registered twice on the same application.
        if (tasksOf === app) return
        tasksOf = app
        // Activities listed under an earlier application are dropped, so the new task list starts
        // empty.
        running.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = listTasks { running += activity }
            // Removing the activity and adding it again moves it to the end, keeping the list
            // ordered by last resume.
            override fun onActivityResumed(activity: Activity) = listTasks { running -= activity; running += activity }
            override fun onActivityDestroyed(activity: Activity) = listTasks { running -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    private fun listTasks(change: () -> Unit) {
        change()
        // An activity that is finishing is taken off before publishing, so it is never reported as
        // running.
        running.removeAll { it.isFinishing }
        // The list is reversed so the last resumed comes first. Example: A is created, B is
        // created, then A resumes. running becomes [B, A], and the tasks are reported as A, B.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setTasks(running.asReversed().map {
            // Each activity is published as its own one-activity task whose base and top are that
            // activity.
            ActivityManager.RunningTaskInfo().apply { baseActivity = it.componentName; topActivity = it.componentName; numActivities = 1 }
        })
    }

    /**
     * Dismisses the dialogs still shown and destroys every activity built by [open], the last opened
     * first; stops the first-recharge countdown the home screen starts (process-wide, it outlives the
     * screen and ticks on the main looper); then lets the app's HTTP calls still on their way land
     * while this class's server runs: a call cut off by the server's stop is retried, and a late
     * answer handled, in the next class, with that class's session (a stale token there logs it out).
     */
    @JvmStatic
    fun closeAll() {
        // Dialogs still showing are dismissed before their activities are destroyed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        // Screens are closed in reverse order, so a screen opened from another is destroyed before
        // the screen beneath it.
        opened.asReversed().forEach { it.close() }
        opened.clear()
        // The countdown is process-wide, so it is stopped here even after the screen that started
        // it is gone.
        CountDownManager.getInstance().stopCountDown()
        // Without a server URL no HTTP calls were made, so there is nothing to wait for.
        if (System.getProperty(RetrofitClient.SERVER_URL_PROPERTY) == null) return // no server, no calls
        val calls = (RetrofitClient.getRetrofit().callFactory() as OkHttpClient).dispatcher()
        // The loop needs 10 idle polls in a row, which is about 200 ms at 20 ms each. Any running
        // or queued call resets the count to 0. After 5 s it gives up and returns without failing.
        var quiet = 0
        val end = System.currentTimeMillis() + 5000
        while (quiet < 10 && System.currentTimeMillis() < end) {
            quiet = if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) quiet + 1 else 0
            Thread.sleep(20)
        }
    }

    @JvmStatic
    fun startServer() {
        // The app's Retrofit keeps the first base URL of the JVM, so a later class reuses its port.
        val url = System.getProperty("lanrevel.server.url")
        val port = url?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
        // The URL takes the port LocalServer.start returns, so a later class reads it back in the
        // step above.
        System.setProperty("lanrevel.server.url", "http://127.0.0.1:${LocalServer.start(port, 0)}/")
        // The MQTT URL is set only after start, once the server's MQTT port can be read.
        System.setProperty("lanrevel.mqtt.url", "tcp://127.0.0.1:${LocalServer.mqttPort()}")
    }

    /** Stops the server and signs out: the session and the IM login are JVM-wide, and later classes start signed out. */
    fun stop() {
        // The cached user is cleared first, while the server is still up, so no later class
        // inherits this session.
        SessionManager.getInstance().clearUserCache()
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null)
        LocalServer.stop()
    }

    /** Signs in the way the login screen does: the user, then its main info. */
    fun signIn(account: String, password: String): LoginUser {
        val app = RuntimeEnvironment.getApplication()
        // Granting every permission up front keeps the home screen from opening a permission
        // request before its content.
        shadowOf(app).grantPermissions(*PermissionGroups.ALL_PERMISSIONS) // else the home screen asks for them first
        // The download service is given a real binder, so the app's bind to it connects in this
        // single-process test.
        bindable(ComponentName(app, FileDownloadService.SeparateProcessService::class.java),
            Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java).onBind(Intent()))
        // The context is set before the Retrofit client and API are created from it below.
        AppState.setAppContext(RuntimeEnvironment.getApplication())
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // blockingFirst waits for the server's answer, so the session is filled before this method
        // returns.
        val user = api.login(account, password, "1").blockingFirst().data
        SessionManager.getInstance().setLoginUser(user)
        SessionManager.getInstance().setMainInfo(api.fetchMainInfo().blockingFirst().data)
        // Running the main looper until idle lets the IM login work posted by the session setup
        // finish before a test opens screens.
        shadowOf(Looper.getMainLooper()).idle() // the IM login completes
        return user
    }

    /** Opens the home screen on the tab of [key]. */
    fun openTab(key: String): BottomBar {
        // The home screen is opened through open, so closeAll destroys it.
        val home = open(HomeActivity::class.java).get()
        val bar = home.findViewById<BottomBar>(R.id.home_bar)
        // Clicking the bar's child at the key's index selects the tab the same way a user tap
        // does.
        bar.getChildAt(bar.indexOfKey(key)).performClick()
        // Idling runs the tab switch and its fragment work before the bar is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return bar
    }

    /**
     * The host's media codecs (the start command's too): Robolectric lists none, so the app's player would leave the
     * video track of an on-cam clip unplayed. One H.264 decoder, passing samples through; the host clears it after each test.
     */
    @JvmStatic
    fun hostVideoDecoder() {
        // Registers one decoder for video/avc that advertises the Baseline profile at level 3.1
        // and the flexible YUV420 colour format.
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
        val level = MediaCodecInfo.CodecProfileLevel().apply {
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline; level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false).setProfileLevels(arrayOf(level))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        // Both buffers are 64 KiB, and the lambda copies each input buffer to the output
        // unchanged.
        ShadowMediaCodec.addDecoder("host.avc.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }

    /**
     * Tells the shadow application to hand back this binder when an intent for the component is
     * bound.
     */
    private fun bindable(name: ComponentName, binder: android.os.IBinder?) =
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, binder)

    /**
     * The one wait of the tests: runs the main looper until [done] holds for what [read] gives, and returns that. Each
     * round runs [step] of the looper's clock (the app's delayed work comes due) and lets a little real time pass (the
     * server's answers, downloads, the broker). Fails after 60 s of real time, far above what a loaded machine needs, so
     * a wait that never ends shows as itself and not as a later, unrelated failure.
     * A test of the app's own timer holds the clock (ShadowChoreographer.setPaused) and moves it with idleFor itself.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> waitFor(read: () -> T, step: Duration = Duration.ofMillis(50), done: (T) -> Boolean): T {
        // The value is read and checked before any looper step, so a value that already holds
        // returns without moving the clock.
        var value = read()
        val end = System.currentTimeMillis() + 60000
        while (!done(value) && System.currentTimeMillis() < end) {
            // With the default step, ten rounds move the looper clock 500 ms while about 200 ms of
            // real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
            value = read()
        }
        // The failure message carries the last value read, so a stuck wait shows what it was
        // seeing.
        if (!done(value)) throw AssertionError("waited 60 s; last read: $value")
        return value
    }

    /**
     * Reads only the rows the RecyclerView currently has as children. Rows without a TextView of
     * the id are skipped, and a null list gives an empty list.
     */
    fun texts(list: RecyclerView?, id: Int): List<String> = if (list == null) emptyList() else
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}
