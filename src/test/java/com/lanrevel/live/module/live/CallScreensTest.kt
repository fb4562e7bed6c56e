/*
 * Exercises the call screens end to end from the home screen, with the anchor's side played inside
 * the test through the Tencent IM, Agora RTM and Agora RTC classes. Each test signs a seeded user
 * in and opens the home screen on its CHAT tab. It then either sends the app IM messages as the
 * anchor, lets the app's own call timers fire, or sends RTM invitations and joins RTC channels as
 * the anchor. Started screens are read as intents from the application's shadow and opened through
 * HomeTestHost, and every opened controller is kept in screens. LiveManager's call and events and
 * the IM message event are cleared before each test and released after it, so nothing carries over
 * between tests.
 */
package com.lanrevel.live.module.live

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.channel.PayChannelsFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.other.FakeVideoCall
import com.lanrevel.live.module.live.ui.AutoCallFragment
import com.lanrevel.live.module.live.ui.MockLiveFragment
import com.lanrevel.live.module.live.ui.RingFragment
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.storage.Storage
import com.lanrevel.live.widget.player.ExoMediaPlayer
import com.lanrevel.live.widget.player.ExoVideoView
import com.google.android.exoplayer2.Player
import com.tencent.imsdk.v2.V2TIMManager
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The call screens from the home screen, the anchor's side played through the IM, RTM and RTC
 * stand-ins: the fake call, the auto call, the in-call chat and gift icon, incoming calls in a row, and a bare ring link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: pictures are drawn, blurs too
class CallScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    /**
     * A getter, so each use reads the current test's application, which Robolectric builds anew
     * for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller opened through open lands here in order, so screens[0] is the home screen
     * and screens.last() is the latest call screen.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Records, in order, what the anchor's RTM and RTC listeners saw; tests compare it, or slices
     * of it, to show how often a call was invited, accepted or joined.
     */
    private val anchorEvents = mutableListOf<String>()
    /**
     * The anchor's RTM client from anchorOnline; it stays null in tests that bring no anchor
     * online, and closeScreens logs it out otherwise.
     */
    private var anchor: RtmClient? = null

    @Before
    fun setUp() {
        AppState.setReady(false) // an earlier class may leave a face tab's flag set
        // Any call a previous test left in LiveManager is released before its pending events are
        // cleared below.
        LiveManager.getInstance().release()
        // an error an earlier class's call left unread would close the first call screen here
        LiveManager.getInstance().errorEvent.clear()
        LiveManager.getInstance().endCallEvent.clear()
        com.lanrevel.live.app.sdks.ImSdkManager.newMessageEvent.clear() // and an IM message no screen took
    }

    @After
    fun closeScreens() {
        ShadowChoreographer.setPaused(true) // frames no longer move the clock: the app's one second is one second
        LiveManager.getInstance().release()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // an ended call leaves its channel a second later
        HomeTestHost.closeAll() // (and the server's answers to that land here, not in the next test)
        // Emptied so that in the next test screens[0] is again that test's home screen.
        screens.clear()
        // The ?. call skips tests that never brought an anchor online.
        anchor?.logout(null)
    }

    /**
     * Opens through HomeTestHost and records the controller in screens before returning its
     * activity, so screens[0] and screens.last() can reach it later.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent?): T =
        HomeTestHost.open(type, intent).also { screens += it }.get()

    /** The home screen on its CHAT tab (over the face-match tab no call is shown). */
    private fun home(): HomeActivity = open(HomeActivity::class.java, null).also { home ->
        val bar = home.findViewById<BottomBar>(R.id.home_bar)
        // The tab is found by its key through indexOfKey, so the test does not depend on the tab
        // order.
        bar.getChildAt(bar.indexOfKey("CHAT")).performClick()
    }

    /** A wait's round of the looper's clock while the app's fake and auto call timers (tens of seconds) run. */
    private val second = Duration.ofSeconds(1)

    /**
     * Pops the next intent started from the application, or null if none is queued; each call
     * consumes one, so polling it with waitFor yields the first screen started.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The anchor's app online on RTM; it accepts a call and joins its media channel. */
    private fun anchorOnline(uid: String) {
        // lateinit so that the invitation listener registered below can reach the client it
        // belongs to.
        lateinit var client: RtmClient
        client = RtmClient.createInstance(app, "app", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) {}
            override fun onTokenExpired() {}
            override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {}
        })
        client.rtmCallManager.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {}
            override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
                anchorEvents += "accepted"
            }
            override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {}
            override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {}
            override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {}
            override fun onRemoteInvitationReceived(invitation: RemoteInvitation) {
                anchorEvents += "invited"
                client.rtmCallManager.acceptRemoteInvitation(invitation, null)
                // Joins the invitation's channel as the anchor's media side under the anchor's
                // numeric uid; the uid must parse as an Int, as the seeded ids do, or toInt
                // throws.
                RtcEngine.create(app, "local", object : IRtcEngineEventHandler() {}).joinChannel(null, invitation.channelId, "", uid.toInt())
            }
            override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {}
            override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {}
            override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {}
            override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {}
        })
        // Logging in under the anchor's uid is what lets the app's invitations to that id reach
        // the listener above; anchor is set afterwards so closeScreens can log it out.
        client.login("token", uid, null)
        anchor = client
    }

    /** The anchor's app sends an IM message to [to]; the user's app is logged in again. */
    private fun anchorWrites(from: String, to: String, send: () -> Unit) {
        // The IM singleton is shared by the app and the test, so the test logs in as the anchor to
        // send and then as the user again, idling after each login so it completes first.
        V2TIMManager.getInstance().login(from, "sig", null)
        shadowOf(Looper.getMainLooper()).idle()
        send()
        V2TIMManager.getInstance().login(to, "sig", null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fakeCallOpensAndPlaysTheRobotVideo() {
        HomeTestHost.signIn("100002", "secret2") // 20 coins: below the fake calls' 60
        home()
        // The local server's base address comes from a system property set for the test run.
        val url = System.getProperty("lanrevel.server.url") + "media/robot_200002.mp4"
        anchorWrites("200002", "100002") {
            // The custom message carries the video URL; the assertions below expect the started
            // call screen to play exactly that resource.
            V2TIMManager.getInstance().sendC2CCustomMessage("{\"type\":130,\"videoUrl\":\"$url\"}".toByteArray(), "100002", null)
        }
        // The second argument is how far each polling round moves the looper's clock, so the app's
        // call timers keep running while the intent is awaited.
        val call = waitFor(::nextStarted, second) { it != null }
        assertEquals("MockLiveFragment", call!!.getStringExtra("live_type"))

        val live = open(LiveActivity::class.java, call)
        assertTrue(live.supportFragmentManager.findFragmentById(R.id.fragment_container) is MockLiveFragment)
        assertEquals("Ana", live.findViewById<TextView>(R.id.anchor_name).text.toString())
        val player = (live.findViewById<ExoVideoView>(R.id.match_video).mediaPlayer as ExoMediaPlayer).player
        assertTrue(waitFor({ player.isPlaying }) { it })
        assertEquals(Player.STATE_READY, player.playbackState)
        // The resource_url extra must equal the path part of the playing item's URI, not the full
        // URL.
        assertEquals(call.getStringExtra("resource_url"), player.currentMediaItem?.playbackProperties?.uri?.path)
    }

    @Test
    fun autoCallComesOnALaterStartAndIsAnswered() {
        HomeTestHost.signIn("100001", "secret1") // 500 coins: above the auto calls' 60
        // A later start: the fake-call list is stored, so the chat config's list fetch starts no turn.
        Storage.put("fake_video_calls", hashSetOf(FakeVideoCall("200005", "", true, false)))
        home()
        val call = waitFor(::nextStarted, second) { it != null }
        assertEquals("AutoCallFragment", call!!.getStringExtra("live_type"))
        val caller = call.getSerializableExtra("user_info") as AnchorInfo
        assertTrue(listOf("200002", "200005", "200001").contains(caller.userId)) // the seed's auto-call anchors

        val live = open(LiveActivity::class.java, call)
        // The awaiting text is filled in after the screen opens, so it is polled until it is not
        // empty before being compared with the caller's name.
        val awaiting = waitFor({ live.findViewById<TextView>(R.id.tv_awaiting)?.text?.toString() }) { !it.isNullOrEmpty() }
        assertTrue(live.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoCallFragment)
        assertEquals(caller.userName + " is calling you", awaiting)
        // The anchor comes online only after the ring screen shows, so the answer's invitation
        // reaches a listener that accepts it and joins the channel.
        anchorOnline(caller.userId)
        live.findViewById<View>(R.id.view_shake).performClick() // answer
        // The state is polled until it is 5, the same value the other call tests wait for.
        assertEquals(5, waitFor({ LiveManager.getInstance().callState.value }) { it == 5 })
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.conversation_layout).visibility)
    }

    @Test
    fun inCallTheAnchorsMessageAndTheUsersShowAndTheGiftIconOpensTheGifts() {
        HomeTestHost.signIn("100001", "secret1")
        val home = home()
        anchorOnline("200001")
        // Opens the anchor's detail screen with host type 4 and DetailFragment's bundle; its
        // video-chat button then places the call.
        HostActivity.launch(home, 4, DetailFragment.createBundle("200001"))
        val detail = open(HostActivity::class.java, nextStarted())
        // Once the name is filled in, the anchor's info has loaded, and only then is the
        // video-chat button pressed.
        waitFor({ detail.findViewById<TextView>(R.id.tvName)?.text?.toString() }) { !it.isNullOrEmpty() }
        detail.findViewById<View>(R.id.view_video_chat).performClick()
        val live = open(LiveActivity::class.java, nextStarted())
        // No answer is tapped here: the anchor's listener accepts the invitation on its own, and
        // the state still has to reach 5.
        assertEquals(5, waitFor({ LiveManager.getInstance().callState.value }) { it == 5 })

        anchorWrites("200001", "100001") { V2TIMManager.getInstance().sendC2CTextMessage("Hola, Ben!", "100001", null) }
        val chat = live.findViewById<RecyclerView>(R.id.rv_chat)
        // A lambda, so each wait rereads the message texts from the chat list's current rows.
        val messages = { HomeTestHost.texts(chat, R.id.tvMsgContent) }
        assertEquals(listOf("Hola, Ben!"), waitFor(messages) { it.isNotEmpty() })

        // iv_message shows the input view; the send button then adds the user's own text after the
        // anchor's message.
        live.findViewById<View>(R.id.iv_message).performClick()
        assertEquals(View.VISIBLE, waitFor({ live.findViewById<View>(R.id.input_view).visibility }) { it == View.VISIBLE })
        live.findViewById<EditText>(R.id.et_input).setText("Hi Lucia")
        live.findViewById<View>(R.id.ibSend).performClick()
        assertEquals(listOf("Hola, Ben!", "Hi Lucia"), waitFor(messages) { it.size == 2 })

        live.findViewById<View>(R.id.video_widget).performClick() // the gift icon
        assertEquals(View.VISIBLE, waitFor({ live.findViewById<View>(R.id.gifts_view).visibility }) { it == View.VISIBLE })
        // Only "invited" was recorded, so none of the clicks after connecting sent a second
        // invitation; "accepted" comes only from the anchor's own invitations, which this test
        // never sends.
        assertEquals(listOf("invited"), anchorEvents) // the call was not placed again
        assertEquals(5, LiveManager.getInstance().callState.value)

        // her recharge offer: Recharge opens its package's pay channels
        anchorWrites("200001", "100001") { V2TIMManager.getInstance().sendC2CCustomMessage(
            """{"type":136,"productId":"coins_600","price":"4.99","count":"600","currency":"USD"}""".toByteArray(), "100001", null) }
        val card = live.findViewById<View>(R.id.ask_recharge_view)
        assertEquals(View.VISIBLE, waitFor({ card.visibility }) { it == View.VISIBLE })
        // btn_send is the card's recharge button.
        card.findViewById<View>(R.id.btn_send).performClick()
        val call = live.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The pay channels open as a child fragment of the call fragment rather than as a new
        // screen; the wait also needs the fragment's view before its sku is read.
        val channels = waitFor({ call.childFragmentManager.fragments.firstOrNull { it is PayChannelsFragment } as PayChannelsFragment? }) { it?.view != null }!!
        assertEquals("coins_600", channels.skuItem.productId)
        // The call is expected to stay at 5 while the pay channels are open.
        assertEquals(5, LiveManager.getInstance().callState.value)
    }

    @Test
    fun invitationsInARowEachRingAndAreAnswered() {
        HomeTestHost.signIn("100001", "secret1")
        home()
        anchorOnline("200001")
        // A second RTC engine plays the anchor's media; its onUserJoined records the user's joins
        // into anchorEvents.
        val media = RtcEngine.create(app, "local", object : IRtcEngineEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) { anchorEvents += "joined by $uid" }
        })
        // Each of the two rounds adds two events, "accepted" and then "joined by 100001", so round
        // i checks the events from index 2 * i on.
        for (i in 0..1) {
            // the anchor's app: the call on the server, then its invitation
            val invitation = anchor!!.rtmCallManager.createLocalInvitation("100001")
            // The call is registered on the local server first; the server returns the channel id
            // that the invitation carries.
            invitation.channelId = LocalServer.anchorPlacesCall("200001", "100001")
            invitation.content = "{\"callType\":11,\"calleeToken\":\"t\"}"
            anchor!!.rtmCallManager.sendLocalInvitation(invitation, null)
            // an auto call the app offers meanwhile is let go
            val ring = waitFor({ nextStarted()?.takeIf { it.getStringExtra("live_type") == "RingFragment" } }) { it != null }
            val live = open(LiveActivity::class.java, ring!!)
            val awaiting = { live.findViewById<TextView>(R.id.tv_awaiting)?.text?.toString() }
            assertEquals("Lucia is calling you", waitFor(awaiting) { it == "Lucia is calling you" })
            live.findViewById<View>(R.id.view_shake).performClick() // answer
            // Waits for the user's acceptance to reach the anchor's listener, which is the round's
            // first event.
            waitFor({ anchorEvents.size }) { it > 2 * i }
            media.joinChannel(null, invitation.channelId, "", 200001) // the anchor's app, told of the answer
            // Then waits for the user's RTC join to be seen by the anchor's engine, which is the
            // round's second event.
            waitFor({ anchorEvents.size }) { it > 2 * i + 1 }
            assertEquals(listOf("accepted", "joined by 100001"), anchorEvents.drop(2 * i))
            assertEquals(5, waitFor({ LiveManager.getInstance().callState.value }) { it == 5 }) // the call is on
            media.leaveChannel() // the anchor hangs up: the call ends, on the server too, and its screen closes
            val end = waitFor({ LiveManager.getInstance().callEndData.value }) { it != null } // the server's totals of the call
            assertEquals(60L, end!!.totalVideoChatPrice) // its first minute, at her price
            assertTrue(live.isFinishing)
            // The finishing call screen's controller is closed before the next round's invitation
            // arrives.
            screens.last().close()
        }
    }

    @Test
    fun aBareReceiveLinkRingsNoCall() {
        HomeTestHost.signIn("100001", "secret1")
        home()
        anchorOnline("200001")
        // Delivers the ring deep link to the home screen that is already open, carrying only a
        // caller id with no RTM invitation behind it.
        screens[0].newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://receive_call?callerId=200001")))
        val ring = waitFor(::nextStarted) { it != null }
        val live = open(LiveActivity::class.java, ring)
        assertTrue(live.supportFragmentManager.findFragmentById(R.id.fragment_container) is RingFragment)
        assertTrue(waitFor({ live.isFinishing }) { it }) // no invitation to answer: the ring screen closes
        // callState stays at 0 throughout, since nothing was answered.
        assertEquals(0, LiveManager.getInstance().callState.value)
        assertTrue(anchorEvents.isEmpty()) // and no call went to the anchor
    }
}
