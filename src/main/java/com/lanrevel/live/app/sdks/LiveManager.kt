/*
 * One shared instance drives every call. An outgoing call goes through startCall, the server's
 * makeCall, and an RTM invitation; once the peer accepts, joinChannel gets a media token and
 * joins, and startLive asks the server to start billing, sets state 5, and runs the ticker. Each
 * new minute is paid through syncBalanceNow, and the call ends when the paid time runs out or the
 * server refuses. An incoming invitation is stored by handleRemoteInvitation and broadcast by
 * showIncomingCall, and answerCall accepts it. Every endpoint ends in resetCall. The state lives
 * in LiveData that the screens observe and that is written on the main thread: SDK callbacks are
 * posted there through mainHandler and the coroutine scope runs there.
 */
package com.lanrevel.live.app.sdks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.SingleLiveEvent
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.api.CallApi
import com.lanrevel.live.data.model.call.CallChannelBean
import com.lanrevel.live.data.model.call.CallDetailBean
import com.lanrevel.live.data.model.call.CallEndBean
import com.lanrevel.live.data.model.call.CallInvitationBean
import com.lanrevel.live.data.model.call.CallTokenBean
import com.lanrevel.live.data.model.other.DefaultRtmMessage
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.module.live.state.EndCallCode
import com.lanrevel.live.util.ChatMessageUtils
import com.lanrevel.live.util.log.Logger
import com.microsoft.appcenter.analytics.Analytics
import com.lanrevel.live.util.network.RetrofitClient
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Call engine: signalling through Agora RTM invitations, media through Agora RTC, and the call's
 * billing through the server (/chat/video/...). Call states: 0 idle, 1 waiting, 2 ringing,
 * 3 connecting, 5 in call, 6 ended.
 */
class LiveManager {

    /**
     * Passed to sendCallStatus, which records the status in the chat with the current user.
     */
    enum class MessageStatus { CallWithRejected, CallWithOffline, CallWithOtherAccept }

    /** What errorEvent and endCallEvent carry to the call screens. */
    class CallEvent(val code: Int, val message: String?)

    companion object {
        private const val TAG = "LiveManager"
        /**
         * Sixty seconds after an invitation is sent, connectingTimeout runs unless startLive or
         * stopTimers has removed it first.
         */
        private const val CONNECTING_TIMEOUT_MS = 60_000L

        /**
         * HomeActivity registers its call receiver, unexported, for this action.
         */
        const val receiveCallAction = "com.lanrevel.live.action.RECEIVE_CALL"

        @get:JvmName("instance")
        val instance: LiveManager by lazy(LiveManagerInstanceFactory)

        @JvmStatic
        fun getInstance(): LiveManager = instance
    }

    /**
     * Starts at 0, and resetCall always returns it to 0.
     */
    val callState = MutableLiveData(0)
    /**
     * The current call's channel, null when idle; late callbacks compare against it to ignore an
     * old call.
     */
    val channelName = MutableLiveData<String?>()
    /**
     * Holds the seconds elapsed in the call, copied from elapsedSeconds on every tick and set to 0
     * when billing starts.
     */
    val remainSeconds = MutableLiveData<Int>()
    /**
     * Cleared when billing starts and filled by leaveChannel from the server's totals; resetCall
     * leaves it, so the end screen can still read it.
     */
    val callEndData = MutableLiveData<CallEndBean?>()
    val errorEvent = SingleLiveEvent<CallEvent>()
    val endCallEvent = SingleLiveEvent<CallEvent>()
    /**
     * Set to 1 by handleRemoteInvitation and to 0 when the invitation is closed or canceled.
     */
    private val connectState = MutableLiveData<Int>()

    var currentUser: User? = null
    /**
     * Both are set to the same user by startCall, and resetCall clears neither.
     */
    var currentAnchor: User? = null
    var currentLocalInvitation: LocalInvitation? = null
    private var currentRemoteInvitation: RemoteInvitation? = null
    /**
     * Created by ensureRtmClient, so the code checks whether it is initialized before using it.
     */
    lateinit var rtmClient: RtmClient
    private var rtcEngine: RtcEngine? = null
    private var rtmLoggedIn = false
    /**
     * Kept true while a login is in flight, so resume does not start a second login.
     */
    private var rtmLoginPending = false

    /**
     * Taken from startCall or from the incoming invitation's content, and sent inside the
     * invitation.
     */
    private var callType = 0
    /**
     * Comes with an incoming invitation and lets joinChannel skip asking the server for a token.
     */
    private var calleeToken: String? = null
    /**
     * Set by joinRtc; without a media engine, the accepted invitation starts billing only when it
     * is true.
     */
    private var channelJoined = false
    private var elapsedSeconds = 0
    /**
     * The call ends once elapsedSeconds reaches this; Int.MAX_VALUE means there is no limit until
     * the server sends remainDuration.
     */
    private var allowedSeconds = Int.MAX_VALUE
    private var joinRetries = 0
    private var callFlag = 0

    /**
     * Used to move SDK callbacks onto the main thread, where LiveData values must be set.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failing task from cancelling the others; everything launched here
     * runs on the main thread unless it names another dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var tickerJob: Job? = null
    /**
     * A single Runnable instance, so that removeCallbacks can find and drop the one that was
     * posted.
     */
    private val connectingTimeout = Runnable { ConnectingTimerTask(this).run() }

    /**
     * A new service proxy is created on every access.
     */
    private val callApi: CallApi get() = RetrofitClient.getRetrofit().create(CallApi::class.java)

    fun getCallStateLiveData(): MutableLiveData<Int> = callState

    fun getChannelIdLiveData(): MutableLiveData<String?> = channelName

    fun getLiveStatus(): LiveData<Int> = callState

    /** 1 while an incoming call is pending, 0 once it was closed. */
    fun connectState(): LiveData<Int> = connectState

    // ------------------------------------------------------------------ session

    fun resume() {
        // Logs in only when there is a session, no RTM login yet, and no login in flight.
        if (SessionManager.isLoggedIn() && !rtmLoggedIn && !rtmLoginPending) loginRtm()
    }

    /**
     * With no token, refreshToken fetches and stores one and then calls loginRtm again; a missing
     * user or a client that cannot be created ends the attempt silently.
     */
    fun loginRtm() {
        val user = SessionManager.currentLoginUser() ?: return
        if (!ensureRtmClient()) return
        val token = user.rtmToken
        if (token.isNullOrEmpty()) {
            refreshToken()
            return
        }
        // Set before the SDK call; both callbacks clear it again.
        rtmLoginPending = true
        rtmClient.login(token, user.userId, object : io.agora.rtm.ResultCallback<Void> {
            override fun onSuccess(v: Void?) {
                rtmLoginPending = false
                rtmLoggedIn = true
                Logger.d(TAG, "loginRtm@onSuccess")
            }

            override fun onFailure(info: io.agora.rtm.ErrorInfo?) {
                rtmLoginPending = false
                Logger.d(TAG, "loginRtm@onFailure:$info")
                // The retry task runs on the main-thread scope.
                scope.launch { LoginRetryTask(this@LiveManager).run() }
            }
        })
    }

    /** Fetches a new RTM token, stores it, then renews or logs in with it. */
    fun refreshToken() {
        RetrofitClient.getRetrofit().create(ApiService::class.java).fetchRtmToken()
            .enqueue(object : Callback<ApiResponse<CallTokenBean>> {
                override fun onResponse(call: Call<ApiResponse<CallTokenBean>>, response: Response<ApiResponse<CallTokenBean>>) {
                    val body = response.body()
                    // A missing body, an API error, or missing data ends the refresh with no
                    // retry.
                    if (body == null || ApiResponseHandler.handleApiError(body) || body.data == null) return
                    SessionManager.getInstance().updateRtmToken(body.data.token)
                    // A logged-in client only renews its token; otherwise the new token is used to
                    // log in.
                    if (rtmLoggedIn) rtmClient.renewToken(body.data.token, RenewTokenCallback()) else loginRtm()
                }

                override fun onFailure(call: Call<ApiResponse<CallTokenBean>>, t: Throwable) {
                    Logger.d(TAG, "refreshToken@onFailure:${t.message}")
                    // A network failure tries again after 5 seconds.
                    mainHandler.postDelayed({ RetryGetTokenTask(this@LiveManager).run() }, 5000)
                }
            })
    }

    fun release() {
        // A call that is not idle is hung up first, so the peer and the server are told before the
        // logout.
        if (callState.value != 0) hangUp()
        if (::rtmClient.isInitialized && rtmLoggedIn) rtmClient.logout(LogoutCallback())
        // Cleared even when no logout was sent, so a later resume can log in again.
        rtmLoggedIn = false
        resetCall()
    }

    /** Drops a pending incoming call that no screen will show. */
    fun close() {
        currentRemoteInvitation?.let { rtmClient.rtmCallManager.refuseRemoteInvitation(it, null) }
        // Observers learn that the pending call is gone before the call state is reset.
        connectState.value = 0
        resetCall()
    }

    private fun ensureRtmClient(): Boolean {
        if (::rtmClient.isInitialized) return true
        return try {
            // A missing config gives an empty app id, which the SDK may reject; the client then
            // stays uninitialized and the next call tries again.
            val appId = SessionManager.getInstance().mainInfo?.sdkConfig?.agoraAppConfig?.agoraAppId ?: ""
            rtmClient = RtmClient.createInstance(AppState.getAppContext(), appId, rtmClientListener)
            rtmClient.rtmCallManager.setEventListener(rtmCallListener)
            true
        } catch (e: Exception) {
            Logger.e(TAG, "RtmClient.createInstance: $e")
            false
        }
    }

    private fun ensureRtcEngine(): RtcEngine? {
        if (rtcEngine == null) {
            val appId = SessionManager.getInstance().mainInfo?.sdkConfig?.agoraAppConfig?.agoraAppId ?: ""
            // The media engine needs its native libraries; without them calls run on signalling only.
            rtcEngine = try {
                // Catches Throwable so that a native library that fails to load does not crash;
                // rtcEngine stays null and creation is tried again on the next call.
                RtcEngine.create(AppState.getAppContext(), appId, rtcHandler)?.apply { enableVideo() }
            } catch (t: Throwable) {
                Logger.e(TAG, "RtcEngine.create: $t")
                null
            }
        }
        return rtcEngine
    }

    // ------------------------------------------------------------------ call control

    /** Starts the current call's billing again, e.g. after a recharge. */
    fun startCall() {
        // Does nothing while there is no channel; startLive itself skips a call already at state
        // 5.
        channelName.value?.let { startLive(it) }
    }

    /**
     * Opens a call with [info]: rings for the pending invitation of that caller (answerCall takes
     * it), or places an outgoing call (the server checks the balance and creates the channel).
     * The ring screen (call type 11) only answers: with no invitation of that caller pending it
     * is told there is no call, as RingFragment does itself for a closed one.
     */
    fun startCall(info: User, callType: Int) {
        currentUser = info
        currentAnchor = info
        this.callType = callType
        val invitation = currentRemoteInvitation
        // Example: with an invitation from caller 42 pending, startCall for user 42 only records
        // the user and type and returns.
        if (invitation != null && invitation.callerId == info.userId) return
        if (callType == 11) {
            errorEvent.value = CallEvent(0, null)
            return
        }
        // The state becomes ringing before the server has answered.
        callState.value = 2
        // The user id must be numeric, since toInt() throws otherwise.
        callApi.makeCall(info.userId.toInt(), callType).enqueue(object : Callback<ApiResponse<CallChannelBean>> {
            override fun onResponse(call: Call<ApiResponse<CallChannelBean>>, response: Response<ApiResponse<CallChannelBean>>) {
                val body = response.body()
                if (body == null || ApiResponseHandler.handleApiError(body) || body.data == null) {
                    // Uses the API code when there is a body and the HTTP status otherwise, e.g. a
                    // 500 with no body gives code 500 and a null message.
                    failCall(body?.code ?: response.code(), body?.msg)
                    return
                }
                // The channel is stored before the invitation is sent, so that later callbacks can
                // match it.
                channelName.value = body.data.channel
                sendInvitation(info, body.data)
            }

            override fun onFailure(call: Call<ApiResponse<CallChannelBean>>, t: Throwable) {
                Analytics.trackEvent("makeCall@onFailure")
                // At state 2, showMessage also cancels the call on the server before the reset.
                showMessage(null, 2131820699, null)
            }
        })
    }

    private fun sendInvitation(info: User, bean: CallChannelBean) {
        // The timeout is armed before the client check; showMessage resets the call, and
        // stopTimers removes the timeout again.
        mainHandler.postDelayed(connectingTimeout, CONNECTING_TIMEOUT_MS)
        if (!ensureRtmClient()) {
            showMessage(bean.channel, 2131820699, null)
            return
        }
        val invitation = rtmClient.rtmCallManager.createLocalInvitation(info.userId)
        invitation.channelId = bean.channel
        // The callee reads the call type and its own media token from this JSON, as
        // handleRemoteInvitation shows.
        invitation.content = JSON.toJSONString(CallInvitationBean().apply {
            callType = this@LiveManager.callType
            calleeToken = bean.calleeToken
        })
        currentLocalInvitation = invitation
        rtmClient.rtmCallManager.sendLocalInvitation(invitation, SendInvitationCallback(this))
    }

    /** Accepts the pending incoming call. */
    fun answerCall() {
        val invitation = currentRemoteInvitation
        // No invitation, or no RTM client, fails the call with the same message used on the other
        // failure paths.
        if (invitation == null || !::rtmClient.isInitialized) {
            showMessage(null, 2131820699, null)
            return
        }
        // The state becomes connecting before the SDK confirms the acceptance.
        callState.value = 3
        rtmClient.rtmCallManager.acceptRemoteInvitation(invitation, AcceptInvitationCallback(this))
    }

    /** Hang-up button: refuses an incoming call, cancels an outgoing one, or ends a running call. */
    fun hangUp() {
        // A state of 5 or more is checked first, so a call that is already running is ended rather
        // than refused, even when it began as an incoming call.
        val state = callState.value ?: 0
        val invitation = currentRemoteInvitation
        when {
            state >= 5 -> endCall(channelName.value, EndCallCode.DEFAULT)
            invitation != null -> {
                rtmClient.rtmCallManager.refuseRemoteInvitation(invitation, null)
                // The refusal is sent both over RTM and to the server for the invitation's
                // channel.
                invitation.channelId?.let { callApi.refuseCall(it).enqueue(LeaveChannelTokenCallback()) }
                resetCall()
                endCallEvent.value = CallEvent(0, null)
                errorEvent.value = CallEvent(0, null)
            }
            else -> cancelCall()
        }
    }

    /** Withdraws an outgoing call that was not answered. */
    fun cancelCall() {
        currentLocalInvitation?.let { rtmClient.rtmCallManager.cancelLocalInvitation(it, null) }
        // A cancel with no channel yet, for example before makeCall answered, tells the server
        // nothing.
        channelName.value?.let { callApi.cancelCall(it).enqueue(FinishCallCallback()) }
        rtcEngine?.leaveChannel()
        resetCall()
        endCallEvent.value = CallEvent(0, null)
        errorEvent.value = CallEvent(0, null)
    }

    fun endCall() = endCall(channelName.value, EndCallCode.DEFAULT)

    /** Ends the call: state 6 now, the channel is left a second later. */
    fun endCall(channelId: String?, code: EndCallCode) {
        stopTimers()
        // Without a channel there is nothing to close: the state goes straight back to 0, skipping
        // state 6.
        if (channelId == null) {
            resetCall()
            return
        }
        callState.value = 6
        scope.launch { EndCallDelayedTask(this@LiveManager, channelId, code).run() }
    }

    /** Leaves the media channel and closes the call on the server, which returns its totals. */
    fun leaveChannel(channelId: String, code: EndCallCode) {
        // endCall and leaveCall are both posted to the server, and the call is reset at once, so
        // callEndData arrives while the state is already 0.
        stopTimers()
        rtcEngine?.leaveChannel()
        callApi.endCall(channelId, code.type).enqueue(object : Callback<ApiResponse<CallEndBean>> {
            override fun onResponse(call: Call<ApiResponse<CallEndBean>>, response: Response<ApiResponse<CallEndBean>>) {
                val body = response.body()
                if (body != null && !ApiResponseHandler.handleApiError(body) && body.data != null) {
                    updateBalance(body.data.remainCoins)
                    callEndData.value = body.data
                }
            }

            override fun onFailure(call: Call<ApiResponse<CallEndBean>>, t: Throwable) {
                Analytics.trackEvent("endCall@onFailure")
            }
        })
        callApi.leaveCall(channelId).enqueue(LeaveChannelCallback())
        resetCall()
    }

    /** Joins the media channel of the current call. */
    fun joinChannel() {
        // An incoming call has calleeToken from its invitation; an outgoing one gets its token
        // from joinCall.
        val channel = channelName.value ?: return
        val token = calleeToken
        if (token != null) {
            joinRtc(channel, token)
            return
        }
        callApi.joinCall(channel).enqueue(object : Callback<ApiResponse<CallTokenBean>> {
            override fun onResponse(call: Call<ApiResponse<CallTokenBean>>, response: Response<ApiResponse<CallTokenBean>>) {
                val body = response.body()
                if (body == null || ApiResponseHandler.handleApiError(body)) {
                    handleChannelError(channel)
                    return
                }
                // Missing data passes a null token on to the engine.
                joinRtc(channel, body.data?.token)
            }

            override fun onFailure(call: Call<ApiResponse<CallTokenBean>>, t: Throwable) {
                handleChannelError(channel)
            }
        })
    }

    private fun joinRtc(channel: String, token: String?) {
        // An answer for a channel that is no longer current is ignored.
        if (channel != channelName.value) return
        channelJoined = true
        val engine = ensureRtcEngine()
        if (engine != null) {
            // The media uid is the current user id, which must be numeric.
            engine.joinChannel(token, channel, "", SessionManager.currentUserId().toInt())
        } else if (callState.value == 3) {
            // Without a media engine the accepted invitation is the sign that both sides are in.
            startLive(channel)
        }
    }

    /** The server starts billing; the call is on (state 5) and the clock runs. */
    private fun startLive(channel: String) {
        // Both onUserJoined and the accepted invitation can call this, so a call already at state
        // 5 is not started twice.
        if (callState.value == 5) return
        callApi.startCall(channel).enqueue(object : Callback<ApiResponse<CallDetailBean>> {
            override fun onResponse(call: Call<ApiResponse<CallDetailBean>>, response: Response<ApiResponse<CallDetailBean>>) {
                val body = response.body()
                if (body == null || ApiResponseHandler.handleApiError(body) || body.data == null) {
                    // A failed start is retried by the delayed task; the channel check below
                    // guards against one that has since ended.
                    scope.launch { StartLiveDelayedTask(this@LiveManager, channel).run() }
                    return
                }
                if (channel != channelName.value) return
                mainHandler.removeCallbacks(connectingTimeout)
                // elapsedSeconds must be 0 before applyDetail, which adds remainDuration to it;
                // e.g. remainDuration 120 gives allowedSeconds 120.
                elapsedSeconds = 0
                remainSeconds.value = 0
                callEndData.value = null
                applyDetail(body.data)
                callState.value = 5
                startTicker(channel)
                // Tells the peer over RTM that the call is live.
                currentUser?.let { sendPeerMessage(it.userId, JSON.toJSONString(DefaultRtmMessage())) }
            }

            override fun onFailure(call: Call<ApiResponse<CallDetailBean>>, t: Throwable) {
                scope.launch { StartLiveDelayedTask(this@LiveManager, channel).run() }
            }
        })
    }

    /** One tick a second; each new minute is paid through /chat/video/sync. */
    private fun startTicker(channel: String) {
        // Any previous ticker is cancelled, so only one clock ever counts.
        tickerJob?.cancel()
        tickerJob = scope.launch {
            while (true) {
                delay(1000)
                elapsedSeconds++
                remainSeconds.value = elapsedSeconds
                // The limit is checked before the minute sync: with allowedSeconds 120 the call
                // ends at tick 120 without paying another minute; with 200 it syncs at 60, 120 and
                // 180.
                if (elapsedSeconds >= allowedSeconds) {
                    endCall(channel, EndCallCode.DEFAULT)
                    return@launch
                }
                if (elapsedSeconds % 60 == 0) syncBalanceNow()
            }
        }
    }

    /** Pays the started minute; the server ends the call when the balance can't cover it. */
    fun syncBalanceNow() {
        val channel = channelName.value ?: return
        // Only a call at state 5 is paid.
        if (callState.value != 5) return
        callApi.syncCall(channel).enqueue(object : Callback<ApiResponse<CallDetailBean>> {
            override fun onResponse(call: Call<ApiResponse<CallDetailBean>>, response: Response<ApiResponse<CallDetailBean>>) {
                val body = response.body()
                if (body == null) {
                    // A missing body or a network failure is retried later, while an API error or
                    // missing data ends a call that is still running.
                    scope.launch { SyncBalanceDelayedTask(this@LiveManager).run() }
                } else if (ApiResponseHandler.handleApiError(body) || body.data == null) {
                    if (callState.value == 5) endCall(channel, EndCallCode.DEFAULT)
                } else {
                    applyDetail(body.data)
                }
            }

            override fun onFailure(call: Call<ApiResponse<CallDetailBean>>, t: Throwable) {
                scope.launch { SyncBalanceDelayedTask(this@LiveManager).run() }
            }
        })
    }

    private fun applyDetail(detail: CallDetailBean) {
        // Example: at 60 elapsed seconds with remainDuration 45, allowedSeconds becomes 105; a
        // null remainDuration keeps the old limit.
        detail.remainDuration?.let { allowedSeconds = elapsedSeconds + it.toInt() }
        detail.remainCoins?.let { updateBalance(it) }
    }

    private fun updateBalance(coins: Long) {
        // Without an account nothing is stored; otherwise the balance is saved with this class's
        // tag as its source.
        val account = SessionManager.getInstance().account ?: return
        account.gemsBalance = coins
        SessionManager.getInstance().updateAccount(TAG, account)
    }

    // ------------------------------------------------------------------ incoming

    fun handleRemoteInvitation(invitation: RemoteInvitation) {
        // Replaces any earlier pending invitation; connectState 1 tells observers that a call is
        // waiting.
        currentRemoteInvitation = invitation
        channelName.value = invitation.channelId
        connectState.value = 1
        // Content that cannot be parsed gives a null token and call type 0.
        val bean = try {
            JSON.parseObject(invitation.content, CallInvitationBean::class.java)
        } catch (e: Exception) {
            null
        }
        calleeToken = bean?.calleeToken
        callType = bean?.callType ?: 0
    }

    /** Hands the call to the app: CallBroadcastReceiver opens the ring screen. */
    fun showIncomingCall(invitation: RemoteInvitation) {
        val context = AppState.getAppContext()
        // setPackage keeps the broadcast inside the app, matching the unexported receiver.
        val intent = Intent(receiveCallAction).setPackage(context.packageName)
            .putExtra("caller_id", invitation.callerId)
            .putExtra("caller_channel", invitation.channelId)
            .putExtra("callee_token", calleeToken)
        context.sendBroadcast(intent)
    }

    // ------------------------------------------------------------------ errors and messages

    fun handleChannelError(channelId: String) {
        // A late answer for a call already over (refused, canceled) must not end the next one or replace its message.
        if (channelId != channelName.value) return
        showMessage(channelId, 2131820699, null)
    }

    /**
     * Tells the call screen why the call stopped, records the status in the chat with the
     * anchor, and drops the call.
     */
    fun showMessage(channelId: String?, @StringRes res: Int, status: MessageStatus?) {
        // The text is looked up first and sent with both events, after the reset.
        val message = AppState.getAppContext().getString(res)
        if (status != null) sendCallStatus(channelId, status)
        val state = callState.value ?: 0
        // Only a call still being set up, states 1 to 4, is canceled over RTM and on the server;
        // e.g. at state 5 or 0 nothing is canceled.
        if (state in 1..4) {
            currentLocalInvitation?.let { if (::rtmClient.isInitialized) rtmClient.rtmCallManager.cancelLocalInvitation(it, null) }
            (channelId ?: channelName.value)?.let { callApi.cancelCall(it).enqueue(FinishCallCallback()) }
        }
        rtcEngine?.leaveChannel()
        resetCall()
        errorEvent.value = CallEvent(res, message)
        endCallEvent.value = CallEvent(res, message)
    }

    fun sendCallStatus(channelId: String?, status: MessageStatus) {
        // Nothing is recorded without a current user; resetCall does not clear it.
        val user = currentUser ?: return
        Logger.d(TAG, "sendCallStatus:$channelId $status")
        ChatMessageUtils.sendVideoCallStatus(user.userId, user.userName, "", status, true)
    }

    private fun sendPeerMessage(peerId: String, text: String) {
        // A message sent before the RTM client exists is dropped.
        if (!::rtmClient.isInitialized) return
        val message = rtmClient.createMessage(text)
        rtmClient.sendMessageToPeer(peerId, message, SendMessageOptions(), SendPeerMessageCallback())
    }

    // ------------------------------------------------------------------ video

    fun setupLocalVideo(context: Context, container: FrameLayout, uid: Int): VideoCanvas {
        // Local video uses uid 0; the hidden render mode crops the video to fill the view.
        val canvas = VideoCanvas(createRenderView(context), VideoCanvas.RENDER_MODE_HIDDEN, 0)
        container.removeAllViews()
        container.addView(canvas.view)
        (canvas.view as SurfaceView).setZOrderMediaOverlay(true)
        // Without an engine the plain view is added but shows nothing.
        rtcEngine?.setupLocalVideo(canvas)
        rtcEngine?.startPreview()
        return canvas
    }

    fun setupRemoteVideo(context: Context, container: FrameLayout, uid: Int): VideoCanvas {
        val canvas = VideoCanvas(createRenderView(context), VideoCanvas.RENDER_MODE_HIDDEN, uid)
        container.removeAllViews()
        container.addView(canvas.view)
        rtcEngine?.setupRemoteVideo(canvas)
        return canvas
    }

    private fun createRenderView(context: Context): SurfaceView =
        if (rtcEngine != null) RtcEngine.CreateRendererView(context) else SurfaceView(context)

    /** Leaves the call screen for the home screen while the call keeps running. */
    fun openFloatWindow() {
        val context = AppState.getAppContext()
        // The class is named by string; REORDER_TO_FRONT brings an existing home screen forward
        // instead of starting another.
        context.startActivity(
            Intent().setClassName(context, "com.lanrevel.live.activity.HomeActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    // ------------------------------------------------------------------ state helpers

    fun resetCallState(value: Int) {
        joinRetries = value
    }

    fun resetCallFlag(value: Int) {
        callFlag = value
    }

    fun resetCallTimer(value: Int) {
        // Changes the count the ticker works from, so the next tick continues from value.
        elapsedSeconds = value
    }

    private fun stopTimers() {
        // Removing the timeout and cancelling the ticker together keeps a stopped call from ending
        // itself later.
        mainHandler.removeCallbacks(connectingTimeout)
        tickerJob?.cancel()
        tickerJob = null
    }

    private fun failCall(code: Int, msg: String?) {
        // The call is reset before the events fire, so observers already see state 0.
        resetCall()
        errorEvent.value = CallEvent(code, msg)
        endCallEvent.value = CallEvent(code, msg)
    }

    private fun resetCall() {
        stopTimers()
        // Does not touch currentUser, currentAnchor, callType, elapsedSeconds or callEndData.
        callState.value = 0
        currentLocalInvitation = null
        currentRemoteInvitation = null
        channelName.value = null
        calleeToken = null
        channelJoined = false
        allowedSeconds = Int.MAX_VALUE
    }

    // ------------------------------------------------------------------ SDK listeners

    private val rtmClientListener = object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Logger.d(TAG, "rtm onConnectionStateChanged:$state $reason")
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String) {
            // Messages are handled on the IO dispatcher, off the main thread.
            scope.launch(Dispatchers.IO) { RtmMessageHandler(message.text, this@LiveManager).run() }
        }

        override fun onTokenExpired() {
            // Posted to the main thread, where the rest of the token work runs.
            mainHandler.post { refreshToken() }
        }

        override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {
        }
    }

    private val rtmCallListener = object : RtmCallEventListener {
        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
        }

        override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
            mainHandler.post {
                LocalInvitationAcceptedTask(this@LiveManager).run()
                val channel = channelName.value
                // Without a media engine, acceptance plus a joined channel is the point at which
                // billing starts.
                if (rtcEngine == null && channelJoined && channel != null) startLive(channel)
            }
        }

        override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
            mainHandler.post { LocalInvitationRefusedTask(this@LiveManager, invitation).run() }
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
        }

        override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
            mainHandler.post { LocalInvitationFailureTask(errorCode, this@LiveManager, invitation).run() }
        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
            mainHandler.post { RemoteInvitationReceivedTask(invitation, this@LiveManager).run() }
        }

        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        }

        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            mainHandler.post {
                // Observers learn that the invitation is gone before the cancel task runs.
                connectState.value = 0
                RemoteInvitationCanceledTask(this@LiveManager, invitation).run()
            }
        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
            mainHandler.post { RemoteInvitationFailureTask(errorCode, this@LiveManager, invitation).run() }
        }
    }

    private val rtcHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // Runs on this side's own join; billing starts only when the remote user joins.
            mainHandler.post { UserJoinedTask(this@LiveManager, uid).run() }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // startLive skips a call already at state 5.
            mainHandler.post { channelName.value?.let { startLive(it) } }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // The task is posted to the main thread, as are the other SDK callbacks.
            mainHandler.post { UserOfflineTask(this@LiveManager, uid).run() }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // 5: connection failed (e.g. banned by the server).
            if (state == 5) mainHandler.post { RtcConnectionStateTask(this@LiveManager).run() }
        }
    }
}
