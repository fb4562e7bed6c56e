package com.lanrevel.live.module

import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.model.user.LoginUser
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** What the app's tests share: the local server, the sign-in, the system's part of bindService. */
object HomeTestHost {

    @JvmStatic
    fun startServer() {
        // The app's Retrofit keeps the first base URL of the JVM, so a later class reuses its port.
        val url = System.getProperty("lanrevel.server.url")
        val port = url?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
        System.setProperty("lanrevel.server.url", "http://127.0.0.1:${LocalServer.start(port, 0)}/")
        System.setProperty("lanrevel.mqtt.url", "tcp://127.0.0.1:${LocalServer.mqttPort()}")
    }

    /** Stops the server and signs out: the session and the IM login are JVM-wide, and later classes start signed out. */
    fun stop() {
        SessionManager.getInstance().clearUserCache()
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null)
        LocalServer.stop()
    }

    /**
     * Signs in the way the login screen does: the user, then its main info. The bound services answer with their real
     * binders: the file downloader's here, the MQTT service's when the app binds it (Robolectric's real bound services).
     */
    fun signIn(account: String, password: String): LoginUser {
        val app = RuntimeEnvironment.getApplication()
        bindable(ComponentName(app, FileDownloadService.SeparateProcessService::class.java),
            Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java).onBind(Intent()))
        AppState.setAppContext(RuntimeEnvironment.getApplication())
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val user = api.login(account, password, "1").blockingFirst().data
        SessionManager.getInstance().setLoginUser(user)
        SessionManager.getInstance().setMainInfo(api.fetchMainInfo().blockingFirst().data)
        shadowOf(Looper.getMainLooper()).idle() // the IM login completes
        return user
    }

    /** Opens the home screen on the tab of [key]. */
    fun openTab(key: String): BottomBar {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.findViewById<BottomBar>(R.id.home_bar)
        bar.getChildAt(bar.indexOfKey(key)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return bar
    }

    /**
     * The host's media codecs (the start command's too): Robolectric lists none, so the app's player would leave the
     * video track of an on-cam clip unplayed. One H.264 decoder, passing samples through; the host clears it after each test.
     */
    @JvmStatic
    fun hostVideoDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
        val level = MediaCodecInfo.CodecProfileLevel().apply {
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline; level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false).setProfileLevels(arrayOf(level))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        ShadowMediaCodec.addDecoder("host.avc.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }

    private fun bindable(name: ComponentName, binder: android.os.IBinder?) =
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, binder)

    /** Runs the main looper (its clock still) until [done] holds, [seconds] of real time at most. */
    fun idleUntil(seconds: Long = 5, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper, its clock a little ahead of real time, until [done] holds (5 s at most). */
    fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        val end = System.currentTimeMillis() + 5000
        while (!done(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    fun texts(list: RecyclerView?, id: Int): List<String> = if (list == null) emptyList() else
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}
