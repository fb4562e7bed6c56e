/*
 * Drives LiveManager, the app's shared call engine, through whole calls. The test signs the caller
 * in over HTTP, then brings up a second RTM client whose call listener plays the anchor: it
 * records what arrives in anchorEvents and accepts, refuses or ignores invitations. Progress is
 * read from the LiveData fields callState, errorEvent, remainSeconds and callEndData, and virtual
 * time on the main looper advances per-minute billing. Because the engine is shared, setUp
 * releases it and clears the events before each test. signIn must run before startCall.
 */
package com.lanrevel.live.app.sdks

import android.content.Intent
import android.os.Looper
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.user.LoginUser
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.live.state.EndCallCode
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The call engine against the local server (billing) and the RTM stand-in (signalling); the
 * test plays the anchor's side with its own RTM client.
 */
@RunWith(RobolectricTestRunner::class)
class LiveManagerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    /**
     * A getter rather than a stored value, so each use asks getInstance() again.
     */
    private val manager get() = LiveManager.getInstance()
    /**
     * What the anchor's client observed, in arrival order: "message:<text>", "invited:<channel>",
     * "refused" and "canceled".
     */
    private val anchorEvents = mutableListOf<String>()
    private var anchorInvitation: RemoteInvitation? = null
    private lateinit var anchorClient: RtmClient

    @Before
    fun setUp() {
        AppState.setAppContext(RuntimeEnvironment.getApplication())
        // A process-wide flag: an earlier class may leave a resumed face tab (no overlay) behind.
        AppState.setReady(false)
        // Drops any call left by the previous test, so one test's call cannot leak into the next.
        manager.release()
        anchorEvents.clear()
    }

    /** Signs in through the server and the app's session, then logs the call engine in. */
    private fun signIn(account: String, password: String) {
        val user: LoginUser = RetrofitClient.getRetrofit().create(ApiService::class.java)
            .login(account, password, "1").blockingFirst().data
        SessionManager.getInstance().setLoginUser(user)
        val main = RetrofitClient.getRetrofit().create(ApiService::class.java).fetchMainInfo().blockingFirst().data
        SessionManager.getInstance().setMainInfo(main)
        // resume() relies on the session set just above, so both setters must run first; idle()
        // then delivers the login answer.
        manager.resume()
        idle()
    }

    /** The anchor's app: online on RTM, answering invitations as [accept] says. */
    private fun anchorOnline(uid: String, accept: Boolean?) {
        // A separate client with its own listener, so messages the caller sends to the anchor are
        // recorded here.
        anchorClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) {
                anchorEvents += "message:" + message.text
            }
            override fun onTokenExpired() {}
            override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {}
        })
        anchorClient.rtmCallManager.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {}
            override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {}
            override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
                anchorEvents += "refused"
            }
            override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {}
            override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {}
            override fun onRemoteInvitationReceived(invitation: RemoteInvitation) {
                anchorInvitation = invitation
                anchorEvents += "invited:" + invitation.channelId
                when (accept) {
                    true -> {
                        anchorClient.rtmCallManager.acceptRemoteInvitation(invitation, null)
                        // the anchor's app joins the call's media channel too
                        RtcEngine.create(RuntimeEnvironment.getApplication(), "local", object : IRtcEngineEventHandler() {})
                            .joinChannel(null, invitation.channelId, "", uid.toInt())
                    }
                    false -> anchorClient.rtmCallManager.refuseRemoteInvitation(invitation, null)
                    null -> {}
                }
            }
            override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {}
            override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {}
            override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
                anchorEvents += "canceled"
            }
            override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {}
        })
        // Login answers are posted to the main looper, so idle() puts the anchor online before the
        // caller dials.
        anchorClient.login("token", uid, null)
        idle()
    }

    private fun anchor(uid: String) = AnchorInfo().apply { userId = uid; userName = "anchor$uid" }

    /** Runs what the RTM stand-in posted (logins answer at once). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the polled state, which callers compare against the state they waited for.
     */
    private fun stateOnceAt(state: Int) = HomeTestHost.waitFor({ manager.callState.value }) { it == state }

    /**
     * Reads the session's cached account rather than the server, so it shows what the client holds
     * after each charge.
     */
    private fun coins() = SessionManager.getInstance().account.gemsBalance

    @Test
    fun outgoingCallIsRefusedWithoutCoinsForTheFirstMinute() {
        signIn("100002", "secret2") // 20 coins, Lucia costs 60 a minute
        anchorOnline("200001", true)
        manager.startCall(anchor("200001"), 0)
        assertEquals(0, stateOnceAt(0))
        // With 20 coins the first minute can't be prepaid, so startCall fails with 402 before
        // signalling, and an empty anchorEvents shows no invitation was sent.
        assertEquals(402, manager.errorEvent.value?.code)
        assertTrue(anchorEvents.isEmpty())
    }

    @Test
    fun acceptedCallIsBilledPerMinuteAndEndsWhenTheBalanceRunsOut() {
        signIn("minute", "pw") // a new account: 100 coins
        anchorOnline("200001", true)
        manager.startCall(anchor("200001"), 0)
        // client abilities go to the anchor once the call is on
        assertTrue(HomeTestHost.waitFor({ anchorEvents.any { it.startsWith("message:") } }) { it })
        // State values used in these tests: 0 idle after a refusal or end, 2 ringing for an
        // incoming call, 5 in a call, 6 while the call is closing.
        assertEquals(5, manager.callState.value)
        assertEquals(40L, coins()) // the first minute (60) is paid at the start
        // 40 coins can't pay a second minute: the call ends when the paid minute is over
        val states = mutableListOf<Int?>()
        // Records every state change from here on; observeForever needs no lifecycle owner.
        manager.callState.observeForever { states += it }
        shadowOf(Looper.getMainLooper()).idleFor(55, TimeUnit.SECONDS)
        // After 55 of the 60 paid seconds the call is still on.
        assertEquals(5, manager.callState.value)
        assertEquals(55, manager.remainSeconds.value)
        // Seven more seconds pass the 60-second mark, where a second minute (60) can't be paid
        // from 40: the call closes and the bill stays at one minute.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        assertEquals(60L, HomeTestHost.waitFor({ manager.callEndData.value }) { it != null }?.totalVideoChatPrice)
        // LiveData delivers the current value on subscribe, which is why the list starts with 5
        // before the 6 and the 0.
        assertEquals(listOf(5, 6, 0), states)
        assertEquals(40L, manager.callEndData.value?.remainCoins)
    }

    @Test
    fun endCallClosesTheCallOnTheServer() {
        signIn("ender", "pw")
        anchorOnline("200005", true)
        manager.startCall(anchor("200005"), 0)
        assertEquals(5, stateOnceAt(5))
        val channel = manager.channelName.value
        manager.endCall(channel, EndCallCode.DEFAULT)
        // endCall switches to 6 at once; the server close and the end data follow on the looper.
        assertEquals(6, manager.callState.value)
        // The idle second lets the close request and its reply run before callEndData is polled.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(50L, HomeTestHost.waitFor({ manager.callEndData.value }) { it != null }?.totalVideoChatPrice)
    }

    @Test
    fun refusedCallTellsTheCallScreen() {
        signIn("refused", "pw")
        anchorOnline("200002", false)
        manager.startCall(anchor("200002"), 0)
        // A refusal also returns the engine to 0, and errorEvent carries the code shown to the
        // call screen.
        assertEquals(0, stateOnceAt(0))
        assertEquals(2131821221, manager.errorEvent.value?.code)
    }

    @Test
    fun incomingCallRingsAndHangUpRefusesIt() {
        signIn("incoming", "pw")
        anchorOnline("200001", null)
        // Here the anchor calls in: the invitation targets the signed-in user's id and carries
        // callType and calleeToken in its JSON content.
        val invitation = anchorClient.rtmCallManager.createLocalInvitation(SessionManager.currentUserId())
        invitation.channelId = "anchor-channel"
        invitation.content = "{\"callType\":11,\"calleeToken\":\"t\"}"
        anchorClient.rtmCallManager.sendLocalInvitation(invitation, null)
        assertEquals(2, stateOnceAt(2))
        // An incoming call is announced by broadcast; the last broadcast names the caller and the
        // channel.
        val broadcast: Intent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(LiveManager.receiveCallAction, broadcast.action)
        assertEquals("200001", broadcast.getStringExtra("caller_id"))
        assertEquals("anchor-channel", broadcast.getStringExtra("caller_channel"))
        // hangUp on a ringing call refuses it, so the anchor records "refused" and the caller's
        // state returns to 0.
        manager.hangUp()
        assertTrue(HomeTestHost.waitFor({ anchorEvents.contains("refused") }) { it })
        assertEquals(0, manager.callState.value)
    }
}
