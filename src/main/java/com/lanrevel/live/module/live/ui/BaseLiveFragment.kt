/*
 * Base fragment for a one-to-one paid video call screen. It watches LiveManager's call state,
 * switches between the waiting, connecting and conversation layouts, and in the conversation
 * renders local and remote video, chat, gifts, anchor requests and a countdown of affordable
 * minutes. Input arrives through LiveManager LiveData (callState, channelName, remainSeconds,
 * errorEvent), ImSdkManager's new-message stream and EventBus events; user actions go out to
 * LiveManager, ApiCalls and the Tencent IM SDK. The callState observer is registered with
 * observeForever in onViewCreated and only removed in release(), which runs from onPause when the
 * activity is finishing and from onDestroy.
 */
package com.lanrevel.live.module.live.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.Constants
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.event.AccountEvent
import com.lanrevel.live.app.event.ChatPropEvent
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.app.sdks.ImSdkManager
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.chat.ChatMsg
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.databinding.FragmentLiveBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.billing.DirectPurchaseViewModel
import com.lanrevel.live.module.billing.coin.BillingDialogListener
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.billing.coin.LiveRechargeDialogFragment
import com.lanrevel.live.module.chat.helper.PropDownloadManager
import com.lanrevel.live.module.chat.helper.PropResources
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.ShowNotifier
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.module.live.adapter.VideoChatMessageAdapter
import com.lanrevel.live.module.live.listener.CallControls
import com.lanrevel.live.module.live.listener.CallEventListener
import com.lanrevel.live.module.live.listener.CallStateListener
import com.lanrevel.live.module.live.state.EndCallCode
import com.lanrevel.live.module.live.view.ClockCountDownView
import com.lanrevel.live.module.live.view.VideoChatInputView
import com.lanrevel.live.module.ui.dialog.ReportDialog
import com.lanrevel.live.module.ui.dialog.RemainTimeDialog
import com.lanrevel.live.util.ChatMessageUtils
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.SoundPlayer
import com.lanrevel.live.util.TimeFormatUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.ToastUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.ViewAnimator
import com.lanrevel.live.util.ViewParentUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskGiftMessage
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import io.agora.rtc.video.VideoCanvas
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseLiveFragment : BaseFragment<BaseMarker>(), ShowNotifier.ShowListener {

    /**
     * Holds the last non-empty value from LiveManager.channelName and stays null until one
     * arrives. It is passed to endCall and to ApiCalls.bindAccount when a gift is sent.
     */
    private var channel: String? = null
    /**
     * Inflated in onCreateView; release() checks isInitialized because onDestroy can run without a
     * view ever having been created.
     */
    protected lateinit var dataBinding: FragmentLiveBinding
    /**
     * The Agora canvases returned by renderVideo; switchRender moves their views between the
     * full-screen and small containers.
     */
    private var mLocalVideo: VideoCanvas? = null
    private var mRemoteVideo: VideoCanvas? = null
    /**
     * Read lazily from the "user_info" argument; null when absent or not an AnchorInfo, and many
     * methods below then return early or skip their work.
     */
    protected val userInfo: AnchorInfo? by lazy {
        arguments?.getSerializable("user_info") as? AnchorInfo
    }

    /**
     * Falls back to 0 both when there are no arguments and, via getInt, when the key is missing.
     */
    protected val callType: Int by lazy {
        arguments?.getInt("call_type") ?: 0
    }
    private var remainTimeDialog: RemainTimeDialog? = null
    private var quitDialog: AlertDialog? = null
    private
    /**
     * Cancelled on state 5 and in release(); both use safe calls, so a null timer is simply
     * skipped.
     */
    var closeTimer: Timer? = null

    /**
     * Read once when the fragment is constructed. While false, initWidgets shows the gift tips;
     * onAnswer sets it and persists it, so the tips stop appearing after the first time the gift
     * panel is opened.
     */
    private var showGiftGuide: Boolean =
        ConfigStore.getInstance().getBoolean("video_gift_guide_has_show")

    /**
     * Created on first use and attached to rvChat in showConversationView; updateChatMsgs appends
     * to it.
     */
    private val chatMsgsAdapter by lazy { VideoChatMessageAdapter() }
    /**
     * Created on first access, which happens when an ask-recharge card is tapped. Because the
     * result observer uses viewLifecycleOwner, it must first be touched after the view exists.
     * Each purchase result shows a success or failure toast.
     */
    private val directPurchaseViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            DirectPurchaseViewModel::class.java
        ).apply {
            setUp(activity, childFragmentManager, "AskRecharge")
            resultLiveData.observe(viewLifecycleOwner) {
                if (it.success) {
                    ToastUtils.makeToast(activity, R.string.Purchase_Successful, 0).show()
                } else {
                    ToastUtils.makeToast(activity, R.string.Purchase_Failed, 0).show()
                }
            }
        }
    }

    /**
     * Callers pass isFatal = true for most failures; the errorEvent observer passes false when
     * callState is 6, and showRecharge always passes false.
     */
    abstract fun onError(code: Int, message: String?, isFatal: Boolean)

    /**
     * Minutes of call time the current gems balance covers at this anchor's price.
     */
    private fun availableMinute(): Long {
        // Integer division, so partial minutes are dropped: 250 gems at a price of 60 give 4
        // minutes, and 59 gems give 0.
        val price = UnitPriceCache.getPrice(userInfo?.userId ?: "")
        val coins = AccountBalance.getInstance().gemsBalance
        // A zero balance returns 0 without dividing.
        return if (coins != 0L) coins / price else 0L
    }

    // Switches the visible layout according to the call state reported by LiveManager
    private val statusLiveObserver: Observer<Int?> by lazy {
        // Only states 1, 2, 3, 5 and 6 are handled; any other value, including the 0 written
        // below, leaves the UI unchanged.
        Observer { state ->
            when (state) {
                1 -> {
                    dataBinding.waitingLayout.root.visibility = View.VISIBLE
                    dataBinding.connectingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.GONE
                    showWaitingView()
                }
                2 -> {
                    // The ring started here keeps playing until state 5 stops it, or until
                    // release() tears the player down.
                    SoundPlayer.play(requireContext(), Uri.parse(Constants.RING_URI))
                    dataBinding.connectingLayout.root.visibility = View.VISIBLE
                    dataBinding.waitingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.GONE
                    showConnectingView()
                }
                3 -> {
                    // Hides the hangup button and starts the calling animation, the same as
                    // answer() does.
                    closeTimerDisable()
                }
                5 -> {
                    closeTimer?.cancel()
                    // State 5 cancels the timer, vibrates and stops the ring before revealing the
                    // conversation layout and setting it up.
                    vibrate()
                    SoundPlayer.stop()
                    dataBinding.waitingLayout.root.visibility = View.GONE
                    dataBinding.connectingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.VISIBLE
                    showConversationView()
                }
                6 -> {
                    // If the coin store is visible, the call is not ended. callState is reset to 0
                    // and the timer and countdown are hidden, so the store's onRechargeResult and
                    // onClose then see state 0 and report a fatal onError.
                    if (isShowDialog()) {
                        // Writing 0 re-triggers this observer, which matches no branch.
                        LiveManager.instance.callState.value = 0
                        dataBinding.conversationLayout.tvCurrentTime.visibility = View.GONE
                        dataBinding.conversationLayout.countDownView.stopCountDown()
                        dataBinding.conversationLayout.countDownView.visibility = View.GONE
                    } else {
                        // With no coin store open, state 6 leaves the screen through toEndCall.
                        toEndCall()
                    }
                }
            }
        }
    }

    open fun showWaitingView() {
    }

    /**
     * True only when a fragment tagged "CoinStore" exists in the child manager and is currently
     * visible.
     */
    private fun isShowDialog(): Boolean {
        var coinStoreDialog =
            childFragmentManager.findFragmentByTag("CoinStore")
        return coinStoreDialog?.isVisible ?: false
    }

    /**
     * Fills the connecting layout from userInfo. The about text falls back to a string resource
     * when null or empty, and the price line is formatted from UnitPriceCache for the anchor.
     */
    open fun showConnectingView() {
        dataBinding.connectingLayout.viewShake.playAnimation()
        val adTxt = dataBinding.connectingLayout.labelView
        val about = userInfo?.about
        adTxt.text = if (about.isNullOrEmpty()) {
            ResourceUtils.getStringRes(2131821131)
        } else {
            userInfo?.about
        }
        adTxt.startAnimation(2000)
        userInfo?.let { u ->
            val bgImage = SimpleDraweeView(requireContext())
            bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
            bgImage.hierarchy.setPlaceholderImage(
                R.drawable.image_defalut_bg,
                ScalingUtils.ScaleType.CENTER_CROP
            )
            val cover = u.cover
            // Uses the cover when present and falls back to the avatar.
            bgImage.setImageURI(if (cover.isNullOrEmpty()) u.avatar else u.cover)
            dataBinding.connectingLayout.frBgContainer.addView(
                bgImage,
                FrameLayout.LayoutParams(-1, -1)
            )
            dataBinding.connectingLayout.ivAvatar.setImageURI(u.avatar)
            dataBinding.connectingLayout.cvAvatarBg.startAnimation()
            dataBinding.connectingLayout.tvName.text = u.userName
            dataBinding.connectingLayout.tvCountry.text = u.country
            // Gender 1 gets the female icon; every other value gets the male icon.
            dataBinding.connectingLayout.userSex.setImageResource(
                if (u.gender == 1) R.drawable.ic_female_circle else R.drawable.ic_male_circle
            )
            dataBinding.connectingLayout.tvPrice.text = ResourceUtils.formatString(
                2131821408,
                UnitPriceCache.getPrice(u.userId)
            )
        }
    }

    private fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // In this Android pattern the first value is the initial delay and the rest alternate
        // vibrate and pause in milliseconds; -1 means play once without repeating.
        vibrator?.vibrate(longArrayOf(200, 200, 200, 200), -1)
    }

    /**
     * Does nothing if the activity is not alive or a quit dialog is already showing. Otherwise it
     * builds a new full-screen dialog each time and keeps its reference in quitDialog.
     */
    open fun showQuitDlg() {
        if (!UiUtils.isActivityAlive(activity)) return
        if (quitDialog?.isShowing == true) {
            return
        }
        val view = View.inflate(activity, R.layout.dlg_call_do_not_refund, null)
        val builder = AlertDialog.Builder(requireContext(), R.style.Dialog_Fullscreen)
        builder.setView(view)
        quitDialog = builder.create()
        view.findViewById<View>(R.id.dialog_ok_btn).setOnClickListener {
            quitDialog?.dismiss()
            // In state 0 there is no live call to end through endCall, so hangup() is used
            // instead; any other state ends the call on the current channel.
            if (LiveManager.instance.callState.value == 0) {
                hangup()
            } else {
                LiveManager.instance.endCall(channel, EndCallCode.DEFAULT)
            }
        }
        view.findViewById<View>(R.id.dialog_cancel_btn).setOnClickListener {
            quitDialog?.dismiss()
            // Only the cancel path clears the reference. After OK the dismissed dialog stays
            // referenced, but isShowing is false, so the next call builds a fresh one.
            quitDialog = null
        }
        quitDialog?.setCanceledOnTouchOutside(true)
        quitDialog?.show()
    }

    /**
     * Can run twice, from onPause when finishing and again from onDestroy. Each step is null-safe,
     * and the binding is only touched once it has been initialized.
     */
    private fun release() {
        closeTimer?.cancel()
        remainTimeDialog?.dismissDialog()
        quitDialog?.dismiss()
        if (::dataBinding.isInitialized) {
            dataBinding.conversationLayout.askGiftView.hide()
            dataBinding.conversationLayout.askRechargeView.hide()
        }
        SoundPlayer.release()
        // Required because the observer was added with observeForever and is not tied to a
        // lifecycle; without this it would keep receiving states and touching the binding after
        // the fragment is gone.
        LiveManager.instance.callState.removeObserver(statusLiveObserver)
    }

    private fun renderVideo() {
        val context = activity ?: return
        // The anchor id must be a numeric string, because toInt() throws otherwise. Both setup
        // calls receive the same id.
        val userId = userInfo?.userId?.toInt() ?: return
        mRemoteVideo = LiveManager.instance.setupRemoteVideo(
            context,
            dataBinding.conversationLayout.videoFull,
            userId
        )
        mLocalVideo = LiveManager.instance.setupLocalVideo(
            context,
            dataBinding.conversationLayout.videoWidget,
            userId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventPoster.register(this)
        ShowNotifier.getInstance().addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false)
        // Uses the fragment itself as lifecycle owner, not viewLifecycleOwner.
        dataBinding.lifecycleOwner = this
        dataBinding.waitingLayout.root.visibility = View.VISIBLE
        return dataBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Releases early when the activity is finishing, so the ring, dialogs and observer stop
        // before onDestroy arrives.
        if (activity?.isFinishing == true) {
            release()
        }
    }

    override fun onDestroy() {
        release()
        EventPoster.unregister(this)
        ShowNotifier.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Switches the connecting UI to the calling animation first. In state 0 it reports a fatal
     * error instead of answering, and it only answers while attached to an activity.
     */
    open fun answer() {
        closeTimerDisable()
        if (LiveManager.instance.callState.value == 0) {
            onError(0, null, true)
            return
        }
        if (activity != null) {
            LiveManager.instance.answerCall()
        }
    }

    open fun hangup() {
        // State 0 reports a fatal error, but LiveManager.hangUp() is still called afterwards in
        // every case.
        if (LiveManager.instance.callState.value == 0) {
            onError(0, null, true)
        }
        LiveManager.instance.hangUp()
    }

    /**
     * Replaces the hangup button with the calling animation and the awaiting text. It is used by
     * state 3 and by answer().
     */
    fun closeTimerDisable() {
        dataBinding.connectingLayout.llHangup.visibility = View.GONE
        dataBinding.connectingLayout.tvAwaiting.text = ResourceUtils.getStringRes(2131820776)
        dataBinding.connectingLayout.callingAnim.visibility = View.VISIBLE
        dataBinding.connectingLayout.callingAnim.playAnimation()
    }

    /**
     * Does nothing without a live activity or anchor info. finish() only schedules destruction, so
     * requireContext() below still works.
     */
    protected open fun toEndCall() {
        if (!UiUtils.isActivityAlive(activity)) return
        if (userInfo == null) return
        activity?.finish()
        // Below 60 gems the insufficient-balance end page opens and receives the elapsed time
        // text; otherwise the sufficient-balance page opens.
        if (!AccountBalance.getInstance().hasEnoughGems(60)) {
            LiveActivity.toLiveEndInsufficient(
                requireContext(),
                userInfo!!,
                dataBinding.conversationLayout.tvCurrentTime.text.toString()
            )
        } else {
            LiveActivity.toLiveEndSufficient(requireContext(), userInfo!!)
        }
    }

    /**
     * Runs on every showConversationView. It rebinds the gift panel and input view listeners and
     * reloads the prop categories and gem balance from SessionManager; both panels animate the
     * guide area through clRootView when they show or hide.
     */
    private fun initWidgets() {
        dataBinding.conversationLayout.tvGiftTips.setText(2131820945)
        if (!showGiftGuide) {
            dataBinding.conversationLayout.tvGiftTips.visibility = View.VISIBLE
        }
        dataBinding.conversationLayout.giftsView.setFragmentManager(childFragmentManager)
        dataBinding.conversationLayout.giftsView.setOnItemClickListener(giftsViewOnClickListener)
        dataBinding.conversationLayout.giftsView.setOnRechargeClickListener {
            showCoinStore("base_live_gift_tap")
        }
        dataBinding.conversationLayout.giftsView.reload(SessionManager.getInstance().mainInfo?.propCategories)
        dataBinding.conversationLayout.giftsView.updateCoins(
            SessionManager.getInstance().account.gemsBalance, true
        )
        dataBinding.conversationLayout.giftsView.setFragmentManager(childFragmentManager)
        dataBinding.conversationLayout.giftsView.setOnVisionChangeListener(object :
            CallStateListener {
            override fun onStateChanged(
                isVisible: Boolean,
                animate: Boolean,
                duration: Int
            ) {
                ViewAnimator.updateGuideVisibility(
                    dataBinding.clRootView,
                    isVisible,
                    animate
                )
            }
        })
        dataBinding.conversationLayout.giftsView.isVideoView = true

        dataBinding.conversationLayout.inputView.setInputTextEventsListener(object :
            VideoChatInputView.TextSendListener {
            override fun onTextSend(message: String) {
                sendMessage(userInfo, message)
            }
        })
        dataBinding.conversationLayout.inputView.setOnVisionChangeListener(object :
            CallStateListener {
            override fun onStateChanged(
                isVisible: Boolean,
                animate: Boolean,
                duration: Int
            ) {
                ViewAnimator.updateGuideVisibility(
                    dataBinding.clRootView,
                    isVisible,
                    animate
                )
            }
        })
    }

    /**
     * Attached to the connecting layout: its hangup and connected callbacks map to hangup() and
     * answer().
     */
    inner class CallActionListener : CallEventListener {
        override fun onHangup() {
            hangup()
        }

        override fun onConnected() {
            answer()
        }
    }

    /**
     * Attached to the conversation layout. The callbacks map as follows: showWaiting opens the
     * report dialog, showRecharge2 opens the coin store, onReject swaps the video views, onAnswer
     * opens the gift panel, onTimeout opens the text input, onStart starts the call and close asks
     * to quit.
     */
    inner class ConversationActionListener : CallControls {
        override fun showWaiting() {
            report()
        }

        override fun showRecharge2() {
            showCoinStore("base_live_gems")
        }

        override fun onReject() {
            switchRender()
        }

        override fun onAnswer() {
            // Persisting the flag keeps the gift tips hidden in later calls, because showGiftGuide
            // is read from ConfigStore at construction.
            if (!showGiftGuide) {
                showGiftGuide = true
                ConfigStore.getInstance()
                    .putBoolean("video_gift_guide_has_show", true)
            }
            dataBinding.conversationLayout.giftsView.showView()
        }

        override fun onTimeout() {
            dataBinding.conversationLayout.inputView.showView()
        }

        override fun onStart() {
            LiveManager.instance.startCall()
        }

        override fun close() {
            showQuitDlg()
        }
    }

    private
    val giftsViewOnClickListener: ItemClickListener<VPBProp> = ItemClickListener {
        sendGift(it)
    }

    /**
     * The local gem check gates the server call. ApiCalls.bindAccount is sent with channel, anchor
     * id and prop id, and only on success is the IM gift message sent. A String result means
     * failure and shows a toast. Otherwise the animation plays if the prop's resources are present
     * or prefetch succeeds, and if not, a download is started; onGiftItemDownloaded plays it once
     * ChatPropEvent arrives.
     */
    private fun sendGift(prop: VPBProp) {
        if (AccountBalance.getInstance().hasEnoughGems(prop.gemsPrice)) {
            ApiCalls.bindAccount(channel, userInfo?.userId, prop.id) { success: Boolean ->
                if (success) {
                    ChatMessageUtils.sendGiftMessage(userInfo?.userId, userInfo?.userName, prop) { result ->
                        if (result is String) {
                            ToastHelper.showShortToast(AppState.getAppContext(), 2131821203)
                        } else if (PropResources.containsProp(prop) || PropResources.prefetch(
                                prop
                            )
                        ) {
                            AppUtils.showPropAnimation(
                                dataBinding.conversationLayout.svgaAnimView,
                                dataBinding.conversationLayout.webpAnimView,
                                prop
                            )
                        } else if (!PropResources.prefetch(prop)) {
                            PropDownloadManager.getInstance().download(
                                PropResources.getLocalPath(
                                    prop
                                )
                            )
                        }
                    }
                    // A successful bind also dismisses any pending ask-gift card, animated and
                    // then hidden.
                    ViewAnimator.setVisibilityAnimated(
                        dataBinding.conversationLayout.askGiftView,
                        View.GONE
                    )
                    dataBinding.conversationLayout.askGiftView.hide()
                } else {
                    ToastHelper.showShortToast(AppState.getAppContext(), 2131821203)
                }
            }
            // The gift panel closes right away without waiting for the server result.
            dataBinding.conversationLayout.giftsView.hideView()
        } else {
            showCoinStore("base_live_gift_not_enough")
        }
    }

    /**
     * Opens at most one coin store, checked by the "CoinStore" tag. The source string labels which
     * action opened it.
     */
    fun showCoinStore(source: String) {
        var coinStoreDialog =
            childFragmentManager.findFragmentByTag("CoinStore")
        if (coinStoreDialog == null || !coinStoreDialog.isVisible) {
            val dialogFragment = CoinStoreFragment.newInstance(source)
            dialogFragment.setBillingDialogListener(object : BillingDialogListener {
                override fun onRechargeResult(rechargeSuccess: Boolean) {
                    // State 0 here means state 6 was deferred while the store was open; the call
                    // has already ended, so any result becomes a fatal error.
                    if (LiveManager.instance.callState.value == 0) {
                        onError(
                            0,
                            null,
                            true
                        )
                    }
                }

                override fun onClose() {
                    if (LiveManager.instance.callState.value == 0) {
                        onError(
                            0,
                            null,
                            true
                        )
                    }
                    // On close, the countdown page also opens if ShowNotifier reports it is ready.
                    if (ShowNotifier.getInstance().isReady) {
                        activity?.let { c ->
                            CountDownManager.getInstance().openCountDownPage(c)
                        }
                    }
                }
            })
            dialogFragment.show(childFragmentManager)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(accountInfo: AccountEvent) {
        // Every account change refreshes the gift panel's balance and recomputes the countdown
        // from the new balance.
        dataBinding.conversationLayout.giftsView.updateCoins(accountInfo.account.gemsBalance, true)
        showCountDown()
    }

    /**
     * More than 3 affordable minutes hides the countdown. Otherwise a countdown is shown, and the
     * remain listener opens the top-up dialog with 20 seconds left.
     */
    private fun showCountDown() {
        var availableMinute = availableMinute()
        if (availableMinute > 3) {
            dataBinding.conversationLayout.countDownView.stopCountDown()
            dataBinding.conversationLayout.countDownView.visibility = View.GONE
        } else {
            // When no countdown is running and at least one minute is affordable, it starts from
            // whole minutes: 2 minutes gives 120000 ms.
            if (dataBinding.conversationLayout.countDownView.isRunning().not() && availableMinute > 0) {
                dataBinding.conversationLayout.countDownView.startCountDown(
                    TimeUnit.MINUTES.toMillis(
                        availableMinute
                    )
                )
                dataBinding.conversationLayout.countDownView.setRemainListener(remainListener)
                dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
            } else {
                dataBinding.conversationLayout.countDownView.stopCountDown()
                // When a countdown is already running, or 0 minutes are affordable, it restarts
                // from one extra minute minus the seconds past the current minute of
                // remainSeconds. For example, 2 minutes with remainSeconds 75 gives 180000 -
                // 15*1000 = 165000 ms, and 0 minutes with 75 gives 45000 ms.
                var durationMillis = TimeUnit.MINUTES.toMillis(availableMinute + 1)
                var endTime =
                    durationMillis - (LiveManager.instance.remainSeconds.value ?: 0) % 60 * 1000
                dataBinding.conversationLayout.countDownView.startCountDown(endTime)
                dataBinding.conversationLayout.countDownView.setRemainListener(remainListener)
                dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The 20-second callback opens the remain-time dialog; the 30-second callback does nothing.
     */
    private val remainListener = object : ClockCountDownView.RemainListener {
        override fun onTwentySecondsLeft() {
            showRemainTimeDialog()
        }

        override fun onThirtySecondsLeft() {

        }
    }

    private fun handleAskGiftMessage(askGiftMessage: AskGiftMessage) {
        // Tapping the requested prop goes through sendGift, so the same gem check, server bind and
        // coin-store fallback apply.
        dataBinding.conversationLayout.askGiftView.show(askGiftMessage) { prop ->
            sendGift(
                prop
            )
        }
    }

    private fun handleAskRechargeMessage(askRechargeMessage: AskRechargeMessage) {
        dataBinding.conversationLayout.askRechargeView.show(
            askRechargeMessage
        ) {
            // Tapping starts a direct purchase of the message's productId for this anchor; the
            // first tap creates the view model.
            directPurchaseViewModel.onSkuItemClick(
                viewLifecycleOwner,
                askRechargeMessage.productId,
                userInfo?.userId
            )
        }
    }

    /**
     * Empty text is ignored. Text that fails ChatMessageUtils.isMessageAllowed is not sent, but
     * the input view is hidden in every non-empty case.
     */
    private fun sendMessage(user: User?, text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (ChatMessageUtils.isMessageAllowed(requireContext(), text)) {
            V2TIMManager.getInstance()
                .sendC2CTextMessage(text, user?.userId, object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(response: V2TIMMessage?) {
                        // After a successful send, non-VIP senders also call
                        // ApiCalls.deleteAccount with the peer's id, and the message is appended
                        // locally under the logged-in user's name. Send errors are ignored.
                        if (AccountBalance.getInstance().isVip.not()) {
                            ApiCalls.deleteAccount(user?.userId, null)
                        }
                        updateChatMsgs(ChatMsg(text, SessionManager.currentLoginUser()?.userName))
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
        }
        dataBinding.conversationLayout.inputView.hideView()
    }

    /**
     * Appends one message and scrolls to the new last row.
     */
    fun updateChatMsgs(msg: ChatMsg) {
        chatMsgsAdapter.addData(msg)
        dataBinding.conversationLayout.rvChat.scrollToPosition(chatMsgsAdapter.itemCount - 1)
    }

    // Only messages from the anchor of this call are handled: 0 text, 135 gift request, 136 recharge request
    private fun handleReceivedMessage(message: MessageInfo) {
        // Messages from any sender other than this call's anchor are dropped.
        if (userInfo?.userId != message.fromUser) {
            return
        }
        when (message.type) {
            0 -> {
                updateChatMsgs(
                    ChatMsg(
                        message.content.toString(),
                        userInfo?.userName,
                        true,
                        userInfo?.userId,
                        false
                    )
                )
            }
            135 -> {
                // The payload must be an AskGiftMessage for type 135, and an AskRechargeMessage
                // for 136; any other payload type makes these casts throw.
                val askGiftMessage = message.data as AskGiftMessage
                handleAskGiftMessage(askGiftMessage)
            }
            136 -> {
                val askRechargeMessage = message.data as AskRechargeMessage
                handleAskRechargeMessage(askRechargeMessage)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftItemDownloaded(event: ChatPropEvent) {
        AppUtils.showPropAnimation(
            dataBinding.conversationLayout.svgaAnimView,
            dataBinding.conversationLayout.webpAnimView,
            event.prop
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: UserIdentity) {
        LiveManager.instance.endCall(channel, EndCallCode.DEFAULT)
    }

    /**
     * The root argument is not used. When ShowNotifier is ready and an activity is attached, the
     * countdown page opens.
     */
    override fun onShow(root: String) {
        if (ShowNotifier.getInstance().isReady) {
            activity?.let { c ->
                CountDownManager.getInstance().openCountDownPage(c)
            }
        }
    }

    /**
     * Needs an attached activity and a current user from LiveManager. The dialog is built once and
     * reused: the skip button dismisses it, and any other click opens the coin store.
     */
    fun showRemainTimeDialog() {
        val activity = activity ?: return
        val currentUser = LiveManager.instance.currentUser ?: return
        if (remainTimeDialog == null) {
            remainTimeDialog = RemainTimeDialog(activity, currentUser)
            remainTimeDialog?.clickListener = View.OnClickListener {
                if (it.id == R.id.tv_skip) {
                    remainTimeDialog?.dismissDialog()
                } else {
                    showCoinStore("base_live_remain_time")
                }
            }
        }
        remainTimeDialog?.showDialog()
    }

    /**
     * Opens the live recharge dialog for this anchor. A result in state 0 reports a non-fatal
     * error, closing always reports one, and the countdown page then opens if ShowNotifier is
     * ready.
     */
    fun showRecharge() {
        val rechargeDialog =
            LiveRechargeDialogFragment.newInstance(userInfo?.userId, "base_live_answer")
        rechargeDialog.setBillingDialogListener(object : BillingDialogListener {
            override fun onRechargeResult(rechargeSuccess: Boolean) {
                if (LiveManager.instance.callState.value == 0) {
                    onError(
                        0,
                        null,
                        false
                    )
                }
            }

            override fun onClose() {
                onError(
                    0,
                    null,
                    false
                )
                if (ShowNotifier.getInstance().isReady) {
                    activity?.let { c ->
                        CountDownManager.getInstance().openCountDownPage(c)
                    }
                }
            }
        })
        rechargeDialog.show(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.conversationLayout.setClick(ConversationActionListener())
        dataBinding.connectingLayout.setClick(CallActionListener())
        // Errors are fatal unless callState is 6.
        LiveManager.instance.errorEvent.observe(viewLifecycleOwner) {
            it?.let { info ->
                if (LiveManager.instance.callState.value != 6) {
                    onError(info.code, info.message, true)
                } else {
                    onError(info.code, info.message, false)
                }
            }
        }
        // observeForever keeps the layout switching alive regardless of the view lifecycle;
        // release() removes it.
        LiveManager.instance.callState.observeForever(statusLiveObserver)
        LiveManager.instance.channelName.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                // Empty or null names are ignored, so channel keeps its previous value.
                channel = it!!
            }
        }
        LiveManager.instance.remainSeconds.observe(viewLifecycleOwner) {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The seconds value is formatted as milliseconds, so 75 becomes
                    // formatDuration(75000).
                    dataBinding.conversationLayout.tvCurrentTime.text =
                        TimeFormatUtils.formatDuration(1000 * it.toLong())
                }
            }
        }
        ImSdkManager.newMessageEvent.observe(viewLifecycleOwner) {
            handleReceivedMessage(it)
        }
    }

    /**
     * Detaches both video views. If the local view was in the small widget, it moves to full
     * screen and the remote view to the widget, and the reverse otherwise. The view in the widget
     * gets setZOrderMediaOverlay(true) so its surface draws above the full-screen one.
     */
    private fun switchRender() {
        var fromVideo = mLocalVideo?.view?.let { ViewParentUtils.detachFromParent(it) }
        mRemoteVideo?.view?.let { ViewParentUtils.detachFromParent(it) }
        if (fromVideo == dataBinding.conversationLayout.videoWidget) {
            (mLocalVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(
                false
            )
            dataBinding.conversationLayout.videoFull.addView(mLocalVideo?.view)
            (mRemoteVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(
                true
            )
            dataBinding.conversationLayout.videoWidget.addView(mRemoteVideo?.view)
        } else if (fromVideo == dataBinding.conversationLayout.videoFull) {
            (mRemoteVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(
                false
            )
            dataBinding.conversationLayout.videoFull.addView(mRemoteVideo?.view)
            (mLocalVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(true)
            dataBinding.conversationLayout.videoWidget.addView(mLocalVideo?.view)
        }
    }

    open fun showConversationView() {
        // Without userInfo, video and the header are skipped, but the rest of the conversation
        // setup still runs.
        userInfo?.let { userInfo ->
            renderVideo()
            dataBinding.conversationLayout.ivIcon.setImageURI(userInfo.avatar)
            dataBinding.conversationLayout.videoName.maxWidth =
                (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(100f)).toInt()
            dataBinding.conversationLayout.videoName.text = userInfo.userName
            dataBinding.conversationLayout.vipBadge.visibility = View.GONE
            // Gender 2 gets the male icon; every other value gets the female icon.
            dataBinding.conversationLayout.videoGender.setImageResource(if (userInfo.gender == 2) R.drawable.ic_male_circle else R.drawable.ic_female_circle)
        }
        dataBinding.connectingLayout.frBgContainer.removeAllViews()
        dataBinding.conversationLayout.cdr.isClickable = true
        dataBinding.conversationLayout.cdr.visibility = View.VISIBLE
        // cdr stays clickable only until the run started with 6000 completes; the callback then
        // disables clicks.
        dataBinding.conversationLayout.cdr.start(6000) {
            dataBinding.conversationLayout.cdr.isClickable = false
        }
        // Resets alpha and translation so the widgets area shows fully even after an earlier
        // animation moved it.
        dataBinding.conversationLayout.widgetsContent.alpha = 1f
        dataBinding.conversationLayout.widgetsContent.translationY = 0f
        dataBinding.conversationLayout.widgetsContent.visibility = View.VISIBLE
        dataBinding.conversationLayout.rvChat.adapter = chatMsgsAdapter
        initWidgets()
        showCountDown()
    }

    /**
     * Builds the drawing cache of the conversation layout, then opens ReportDialog on the
     * activity's fragment manager with the anchor's id, avatar and "VideoCall". Any exception is
     * caught and ignored.
     */
    fun report() {
        try {
            dataBinding.conversationLayout.root.buildDrawingCache()
            userInfo?.let { userInfo ->
                ReportDialog.newInstance(
                    userInfo.userId,
                    userInfo.avatar,
                    "VideoCall"
                ).show(
                    requireActivity().supportFragmentManager,
                    "ReportDialog"
                )
            }
        } catch (e: Exception) {
        }
    }

}
