/*
 * Runs a one-to-one video call screen in two phases: a connecting layout, animated in from the
 * peer's arguments, and a conversation layout that replaces it once the shared LiveManager call
 * state turns 5. LiveManager's LiveData streams (call state, end-call events, channel name,
 * seconds) and ImSdkManager's new-message events drive the UI. The user's taps go through the two
 * inner click handlers back into LiveManager, the billing dialogs and the IM SDK. The gem balance
 * from AccountBalance gates answering and gifting and sets the countdown length, and EventBus
 * account events refresh both. The call-state observer is registered forever and must be removed
 * by release, which runs on pause when the activity is finishing and again on destroy.
 */
package com.lanrevel.live.module.live.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lanrevel.live.R
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.app.AppResources
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.AccountEvent
import com.lanrevel.live.app.event.ChatPropEvent
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.app.sdks.ImSdkManager
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.chat.ChatMsg
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.databinding.FragmentFaceLiveBinding
import com.lanrevel.live.module.billing.DirectPurchaseViewModel
import com.lanrevel.live.module.billing.PurchaseViewModel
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
import com.lanrevel.live.module.live.listener.CallStateListener
import com.lanrevel.live.module.live.state.EndCallCode
import com.lanrevel.live.module.live.view.ClockCountDownView
import com.lanrevel.live.module.live.view.VideoChatInputView
import com.lanrevel.live.module.ui.dialog.RemainTimeDialog
import com.lanrevel.live.module.ui.dialog.ReportDialog
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ChatMessageUtils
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

class FaceLiveFragment : Fragment(), ShowNotifier.ShowListener {

    /**
     * Peer read lazily from the "user_info" argument; when it is missing, onViewCreated shows an
     * error and finishes the activity before any other setup runs.
     */
    private val userInfo: AnchorInfo? by lazy { arguments?.getSerializable("user_info") as? AnchorInfo }
    /**
     * Passed unchanged to LiveManager.startCall when the user answers; it defaults to 0 without
     * arguments.
     */
    private val callType: Int by lazy { arguments?.getInt("call_type") ?: 0 }
    /**
     * Chooses between the two connecting-screen variants: true shows the reject/shake/calling
     * group, false shows the call, message and continue buttons.
     */
    private val online: Boolean by lazy { arguments?.getBoolean("online_status") ?: false }
    /**
     * Both canvases are filled by renderVideo and then swapped between the full-screen and widget
     * containers by switchRender.
     */
    private var mLocalVideo: VideoCanvas? = null
    private var mRemoteVideo: VideoCanvas? = null
    /**
     * Built once on first use and reused, so its click listener is set up only once.
     */
    private var remainTimeDialog: RemainTimeDialog? = null
    /**
     * Read once when the fragment is constructed; it becomes true, and is persisted, the first
     * time the gifts panel is opened, which stops initWidgets from showing the gift tip again.
     */
    private var showGiftGuide: Boolean =
        ConfigStore.getInstance().getBoolean(PREF_VIDEO_GIFT_GUIDE_HAS_SHOW)
    private var quitDialog: AlertDialog? = null
    /**
     * Only cancelled here, on call state 5 and in release.
     */
    private var closeTimer: Timer? = null
    internal lateinit var dataBinding: FragmentFaceLiveBinding
    /**
     * Last non-empty channel name seen from LiveManager; it is used for gift binding and for
     * ending the call, so it stays null until the first such value arrives.
     */
    private var channel: String? = null

    /**
     * Created on first access, which also observes resultLiveData with viewLifecycleOwner; it must
     * therefore first be touched after the view exists, as it is from the ask-recharge handler.
     */
    private val directPurchaseViewModel: DirectPurchaseViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DirectPurchaseViewModel::class.java)
            .apply {
                setUp(this@FaceLiveFragment.activity, childFragmentManager, "AskRecharge")
                resultLiveData.observe(viewLifecycleOwner) { result -> handlePurchase(result) }
            }
    }

    /**
     * Shows one of two fixed toast resources, picked by the purchase result's success flag.
     */
    private fun handlePurchase(result: PurchaseViewModel.PurchaseResult) {
        if (result.success) {
            ToastUtils.makeText(activity, 2131821151, 0).show()
        } else {
            ToastUtils.makeText(activity, 2131821150, 0).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a peer nothing can be shown, so the error toast is raised and the activity is
        // finished at once.
        if (userInfo == null) {
            onError(0, ResourceUtils.getStringRes(R.string.message_user_not_found_hint), true)
            return
        }
        dataBinding.conversationLayout.setClick(ConversationClickHandler())
        dataBinding.connectingLayout.setClick(ConnectingClickHandler())

        // 这里是声网的结束通话
        LiveManager.instance.endCallEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                val status = LiveManager.instance.callState.value
                // Any state other than 6 closes the screen after the toast; in state 6 only the
                // message is shown and the activity stays.
                if (status == 0 || status != 6) {
                    onError(event.code, event.message, true)
                } else {
                    onError(event.code, event.message, false)
                }
            },
        )
        // 声网
        LiveManager.instance
            .callState.observeForever(statusLiveObserver)
        LiveManager.instance.channelName.observe(
            viewLifecycleOwner,
            Observer { channelName ->
                if (!channelName.isNullOrEmpty()) {
                    // Empty or null names are ignored, so a previously known channel is kept.
                    channel = channelName
                }
            },
        )
        // Starting text for the call timer before the first seconds value arrives.
        dataBinding.conversationLayout.tvCurrentTime.setText(TimeFormatUtils.formatDuration(1000L))
        LiveManager.instance.remainSeconds.observe(
            viewLifecycleOwner,
            Observer { seconds ->
                if (seconds != null) {
                    // The label update is posted on the main dispatcher under the fragment's
                    // lifecycle scope, so it is dropped once the fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) { onRemainSecondsChanged(seconds) }
                }
            },
        )
        ImSdkManager.newMessageEvent.observe(
            viewLifecycleOwner,
            Observer { messageInfo -> handleReceivedMessage(messageInfo) },
        )
        // The connecting layout always shows first; the conversation layout is revealed only by
        // call state 5.
        dataBinding.connectingLayout.root.visibility = View.VISIBLE
        dataBinding.conversationLayout.root.visibility = View.GONE
        showConnectingView()
    }

    /**
     * True only while a child fragment tagged "CoinStore" exists and is visible; a missing
     * fragment counts as false.
     */
    private fun isShowDialog(): Boolean = childFragmentManager.findFragmentByTag("CoinStore")?.isVisible == true

    /**
     * Fills the connecting layout from the peer and then plays a chained entrance sequence: title
     * and continue slide in over 250 ms, the avatars pop in over 210 ms, and 80 ms later the
     * variant buttons for the online or offline case slide in over 430 ms.
     */
    private fun showConnectingView() {
        dataBinding.connectingLayout.viewConnecting.text =
            ResourceUtils.getStringRes(R.string.message_video_chat_connecting)
        dataBinding.connectingLayout.callingAnim.setVisibility(View.VISIBLE)
        dataBinding.connectingLayout.callingAnim.playAnimation()
        // The labels and spinner above are always set; everything below needs the peer and is
        // skipped without one.
        val user = userInfo ?: return
        with(AppState.getAppContext()) {
            val imageUrl = user.avatar
            val request =
                ImageRequestBuilder
                    .newBuilderWithSource(imageUrl.toUri())
                    .setPostprocessor(BlurPostProcessor(25, this, 1))
                    .build()
            val controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(dataBinding.connectingLayout.ivCover.controller).build() as PipelineDraweeController
            dataBinding.connectingLayout.ivCover.controller = controller
            dataBinding.connectingLayout.ivAvatarAnchor.setImageURI(imageUrl)
            dataBinding.connectingLayout.tvPrice.setText(ResourceUtils.formatString(R.string.message_hint_call_price, UnitPriceCache.getPrice(user.userId)))
            val isRtl: Boolean = UiUtils.isRtl(this)
            // The two avatars are shifted 8 dp toward each other, with signs swapped for
            // right-to-left layouts: in LTR the user avatar moves -8 dp and the anchor +8 dp, and
            // in RTL the reverse.
            dataBinding.connectingLayout.ivAvatarUser.setTranslationX((if (isRtl) ResourceUtils.dpToPx(8f) else ResourceUtils.dpToPx(-8f)).toFloat())
            dataBinding.connectingLayout.ivAvatarAnchor.setTranslationX((if (isRtl) ResourceUtils.dpToPx(-8f) else ResourceUtils.dpToPx(8f)).toFloat())
            dataBinding.connectingLayout.ivAvatarUser.setImageURI(SessionManager.getInstance().loginUser?.avatar)
            dataBinding.connectingLayout.tvTitle.setText(ResourceUtils.formatString(R.string.message_title_match, user.userName))
            dataBinding.connectingLayout.tvCalling.setText(ResourceUtils.formatString(R.string.message_tips_calling, user.userName))
            UiUtils.addStatusBarPadding(dataBinding.connectingLayout.viewTop)
            // Taps on the root stay disabled until the matchBoom animation ends and re-enables it.
            dataBinding.connectingLayout.root.isEnabled = false
            // Posted to the root's message queue, so the animators are built after the current
            // pass rather than during onViewCreated.
            dataBinding.connectingLayout.root.post {
                val titleAnimation =
                    ViewAnimator.slideInAnimator(dataBinding.connectingLayout.ivTitle, 0.24f)
                val titleTextAnimation =
                    ViewAnimator.slideInAnimator(dataBinding.connectingLayout.tvTitle, 0.14f)
                val continueAnimation =
                    ViewAnimator.slideInAnimator(dataBinding.connectingLayout.viewContinue, 0.07f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(titleAnimation, titleTextAnimation, continueAnimation)
                animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
                animatorSet.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            dataBinding.connectingLayout.ivTitle.visibility = View.VISIBLE
                            dataBinding.connectingLayout.tvTitle.visibility = View.VISIBLE
                            // The continue view belongs to the offline variant only.
                            if (!online) dataBinding.connectingLayout.viewContinue.setVisibility(View.VISIBLE)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Both avatars scale from 40% to full size while fading in, played
                            // together for 210 ms.
                            val scaleX: PropertyValuesHolder =
                                PropertyValuesHolder.ofFloat("scaleX", 0.4f, 1.0f)
                            val scaleY: PropertyValuesHolder =
                                PropertyValuesHolder.ofFloat("scaleY", 0.4f, 1.0f)
                            val alpha: PropertyValuesHolder =
                                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
                            val animatorLeft =
                                ObjectAnimator.ofPropertyValuesHolder(dataBinding.connectingLayout.ivAvatarUser, alpha, scaleX, scaleY)
                            val animatorRight =
                                ObjectAnimator.ofPropertyValuesHolder(dataBinding.connectingLayout.ivAvatarAnchor, alpha, scaleX, scaleY)
                            val animatorSet2 = AnimatorSet()
                            animatorSet2.playTogether(animatorLeft, animatorRight)
                            animatorSet2.setInterpolator(AccelerateDecelerateInterpolator())
                            animatorSet2.duration = 210L
                            animatorSet2.start()
                            dataBinding.connectingLayout.matchLove.setVisibility(View.VISIBLE)
                            dataBinding.connectingLayout.matchLove.playAnimation()
                            // Runs 80 ms after the avatar pop starts and picks the button variant
                            // by the online flag.
                            dataBinding.connectingLayout.root.postDelayed(
                                {
                                    dataBinding.connectingLayout.matchBoom.playAnimation()
                                    dataBinding.connectingLayout.matchBoom.addAnimatorListener(
                                        object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                dataBinding.connectingLayout.root.isEnabled =
                                                    true
                                            }
                                        },
                                    )
                                    if (online) {
                                        val answerAnimation =
                                            ViewAnimator.slideInAnimator(dataBinding.connectingLayout.viewReject, 0.07f)
                                        val shakeAnimation =
                                            ViewAnimator.slideInAnimator(dataBinding.connectingLayout.viewShake, 0.07f)
                                        val callingTextAnimation =
                                            ViewAnimator.slideInAnimator(dataBinding.connectingLayout.tvCalling, 0.07f)
                                        val animatorSet3 = AnimatorSet()
                                        animatorSet3.playTogether(
                                            answerAnimation,
                                            shakeAnimation,
                                            callingTextAnimation,
                                        )
                                        animatorSet3.setInterpolator(AccelerateDecelerateInterpolator())
                                        animatorSet3.addListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationStart(animation: Animator) {
                                                    dataBinding.connectingLayout.groupCall.setVisibility(
                                                        View.VISIBLE,
                                                    )
                                                }

                                                override fun onAnimationEnd(animation: Animator) {
                                                    dataBinding.connectingLayout.viewShake.playAnimation()
                                                    val labelView = dataBinding.connectingLayout.labelView
                                                    var label = user.about
                                                    // A null or empty about text falls back to the
                                                    // default label string.
                                                    if (label == null || label.isEmpty()) {
                                                        label =
                                                            ResourceUtils.getStringRes(R.string.message_label_default)
                                                    }
                                                    labelView.text = label
                                                    labelView.startAnimation(2000)
                                                    dataBinding.connectingLayout.matchLove.setVisibility(
                                                        View.VISIBLE,
                                                    )
                                                    dataBinding.connectingLayout.matchLove.playAnimation()
                                                    // The sound is played only while the hosting
                                                    // activity is still alive, because requireContext
                                                    // would throw once the fragment is detached.
                                                    if (UiUtils.isActivityAlive(activity)) {
                                                        SoundPlayer.play(
                                                            requireContext(),
                                                            AppResources.placeholderUri.toUri(),
                                                        )
                                                    }
                                                }
                                            },
                                        )
                                        animatorSet3.setDuration(430L)
                                        animatorSet3.start()
                                    } else {
                                        val callAnimation =
                                            ViewAnimator.slideInAnimator(dataBinding.connectingLayout.viewCall, 0.12f)
                                        callAnimation.setInterpolator(AccelerateDecelerateInterpolator())
                                        callAnimation.addListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationStart(animation: Animator) {
                                                    super.onAnimationStart(animation)
                                                    dataBinding.connectingLayout.viewCall.setVisibility(
                                                        View.VISIBLE,
                                                    )
                                                }
                                            },
                                        )
                                        callAnimation.setDuration(430L)
                                        callAnimation.start()
                                        val messageAnimation =
                                            ViewAnimator.slideInAnimator(dataBinding.connectingLayout.viewMessage, 0.07f)
                                        messageAnimation.setInterpolator(AccelerateDecelerateInterpolator())
                                        // The message button trails the call button by 80 ms.
                                        messageAnimation.setStartDelay(80L)
                                        messageAnimation.addListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationStart(animation: Animator) {
                                                    super.onAnimationStart(animation)
                                                    dataBinding.connectingLayout.viewMessage.setVisibility(
                                                        View.VISIBLE,
                                                    )
                                                }
                                            },
                                        )
                                        messageAnimation.setDuration(430L)
                                        messageAnimation.start()
                                    }
                                },
                                80L,
                            )
                        }
                    },
                )
                animatorSet.setDuration(250L)
                animatorSet.start()
            }
        }
    }

    /**
     * Switches the connecting layout from the ringing controls to the connecting state once
     * answering has started; the online variant also stops and hides its boom, answer, shake and
     * label views.
     */
    private fun answerCallView() {
        if (online) {
            dataBinding.connectingLayout.matchBoom.cancelAnimation()
            dataBinding.connectingLayout.matchBoom.visibility = View.GONE
            dataBinding.connectingLayout.viewAnswer.visibility = View.GONE
            dataBinding.connectingLayout.viewShake.visibility = View.GONE
            dataBinding.connectingLayout.labelView.visibility = View.GONE
        }

        // With an empty peer id, the buttons stay and the connecting group is not shown.
        if (!TextUtils.isEmpty(userInfo?.userId)) {
            if (online) {
                ViewAnimator.setVisibilityAnimated(dataBinding.connectingLayout.groupCall, View.GONE)
            } else {
                ViewAnimator.setVisibilityAnimated(dataBinding.connectingLayout.viewCall, View.GONE)
                ViewAnimator.setVisibilityAnimated(dataBinding.connectingLayout.viewMessage, View.GONE)
                ViewAnimator.setVisibilityAnimated(dataBinding.connectingLayout.viewContinue, View.GONE)
            }
            ViewAnimator.setVisibilityAnimated(dataBinding.connectingLayout.groupConnect, View.VISIBLE)
            dataBinding.connectingLayout.callingAnim.playAnimation()
        }
    }

    /**
     * Click targets bound to the connecting layout; each one forwards to a fragment method.
     */
    inner class ConnectingClickHandler {
        fun onAnswerClick() {
            answer()
        }

        fun onHangupClick() {
            hangup()
        }

        fun onCloseClick() {
            finishActivity()
        }

        /**
         * Opens a chat with the peer seeded with "Hi!" and then hangs up, and only does so while
         * the fragment is attached to an activity.
         */
        fun onMessageClick() {
            activity?.let {
                MessageChatActivity.start(
                    it,
                    MessageChatActivity.buildConversationUri(userInfo?.userId, userInfo?.userName, "Hi!"),
                )
                onHangupClick()
            }
        }
    }

    private fun handleAskGiftMessage(message: AskGiftMessage) {
        dataBinding.conversationLayout.askGiftView.show(message) { sendGift(it) }
    }

    private fun handleAskRechargeMessage(message: AskRechargeMessage) {
        dataBinding.conversationLayout.askRechargeView.show(message) {
            // Buying the product named in the message goes through the direct purchase view model,
            // whose result ends in handlePurchase.
            directPurchaseViewModel.onSkuItemClick(viewLifecycleOwner, message.productId, userInfo?.userId)
        }
    }

    /**
     * Only messages from the current peer are handled: type 0 becomes an incoming chat line, and
     * types 135 and 136 are cast to gift and recharge requests.
     */
    private fun handleReceivedMessage(message: MessageInfo) {
        if (userInfo?.userId != message.fromUser) return
        when (message.type) {
            // The third argument is true for incoming lines, while sendMessage passes false for
            // the user's own lines.
            0 -> updateChatMsgs(ChatMsg(message.content.toString(), userInfo?.userName, true, userInfo?.userId, false))
            135 -> handleAskGiftMessage(message.data as AskGiftMessage)
            136 -> handleAskRechargeMessage(message.data as AskRechargeMessage)
        }
    }

    /**
     * Click targets bound to the conversation layout; they are mapped by the code rather than by
     * their names, so onAnswer opens the gifts panel, onReject swaps the video views, onTimeout
     * opens the text input, onStart opens the float window and showWaiting opens the report
     * dialog.
     */
    inner class ConversationClickHandler : CallControls {
        override fun showRecharge2() {
            showCoinStore(VIDEO_VIP)
        }

        override fun close() {
            showQuitDlg()
        }

        override fun onAnswer() {
            // The gift guide is marked as seen, both in memory and in ConfigStore, the first time
            // the gifts panel is opened.
            if (!showGiftGuide) {
                showGiftGuide = true
                ConfigStore.getInstance().putBoolean(PREF_VIDEO_GIFT_GUIDE_HAS_SHOW, true)
            }
            dataBinding.conversationLayout.giftsView.showView()
        }

        override fun onReject() {
            switchRender()
        }

        override fun onTimeout() {
            dataBinding.conversationLayout.inputView.showView()
        }

        override fun onStart() {
            LiveManager.instance.openFloatWindow()
        }

        override fun showWaiting() {
            report()
        }
    }

    /**
     * Puts the connecting layout back into its plain connecting look: it hides reject and restarts
     * the calling animation. It runs on call state 3 and when the user answers.
     */
    private fun closeTimerDisable() {
        dataBinding.connectingLayout.viewReject.visibility = View.GONE
        dataBinding.connectingLayout.viewConnecting.text =
            ResourceUtils.getStringRes(R.string.message_video_chat_connecting)
        dataBinding.connectingLayout.callingAnim.visibility = View.VISIBLE
        dataBinding.connectingLayout.callingAnim.playAnimation()
    }

    /**
     * Reacts only to call states 3, 5 and 6, and ignores all other values.
     */
    private val statusLiveObserver =
        Observer<Int> { callState ->
            when (callState) {
                3 -> closeTimerDisable()

                // On 5 the call is live: ringing stops, the phone vibrates, and the connecting
                // layout is swapped for the conversation layout.
                5 -> {
                    closeTimer?.cancel()
                    vibrate()
                    SoundPlayer.stop()
                    dataBinding.connectingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.VISIBLE
                    showConversationView()
                }

                // On 6, a visible coin store keeps the screen open by resetting the state to 0 and
                // stopping the timer and countdown; otherwise the end screen opens.
                6 ->
                    if (isShowDialog()) {
                        LiveManager.instance.callState.value = 0
                        dataBinding.conversationLayout.tvCurrentTime.visibility = View.GONE
                        dataBinding.conversationLayout.countDownView.stopCountDown()
                        dataBinding.conversationLayout.countDownView.visibility = View.GONE
                    } else {
                        toEndCall()
                    }
            }
        }

    /**
     * Builds the conversation layout: it attaches the video views, fills the peer header, arms the
     * 6000 countdown on cdr, binds the chat list, and then sets up widgets and the balance
     * countdown.
     */
    private fun showConversationView() {
        userInfo?.let { remindInfo ->
            renderVideo()
            dataBinding.conversationLayout.ivIcon.setImageURI(remindInfo.avatar)
            // 用户名和性别标识
            dataBinding.conversationLayout.videoName.maxWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(100f)
            dataBinding.conversationLayout.videoName.text = remindInfo.userName
            dataBinding.conversationLayout.vipBadge.visibility = View.GONE
            // The gender badge uses one drawable for the value 2 and the other for every other
            // value.
            dataBinding.conversationLayout.videoGender.setImageResource(if (remindInfo.gender == 2) R.drawable.bg_circle_243557 else R.drawable.bg_circle_40aeff)
        }
        dataBinding.conversationLayout.cdr.isClickable = true
        dataBinding.conversationLayout.cdr.visibility = View.VISIBLE
        // cdr accepts clicks only until its countdown callback fires.
        dataBinding.conversationLayout.cdr.start(6000) { dataBinding.conversationLayout.cdr.isClickable = false }
        dataBinding.conversationLayout.widgetsContent.apply {
            this.alpha = 1f
            translationY = 0f
            visibility = View.VISIBLE
        }
        dataBinding.conversationLayout.rvChat.adapter = chatMsgsAdapter
        initWidgets()
        showCountDown()
    }

    private val giftsViewOnClickListener = ItemClickListener<VPBProp> { boundItem: VPBProp ->
        sendGift(boundItem)
    }
    private val remainListener: ClockCountDownView.RemainListener =
        object : ClockCountDownView.RemainListener {
            override fun onTwentySecondsLeft() {
                showRemainTimeDialog()
            }

            override fun onThirtySecondsLeft() {
            }
        }

    /**
     * Wires the gifts panel and the text input to this fragment; both report visibility changes
     * through OnVisionChangeListener so the root layout can react.
     */
    private fun initWidgets() {
        dataBinding.conversationLayout.tvGiftTips.setText(R.string.message_gift_guide)
        // The gift tip is shown until the guide has been marked as seen.
        if (!this.showGiftGuide) {
            dataBinding.conversationLayout.tvGiftTips.visibility = View.VISIBLE
        }
        dataBinding.conversationLayout.giftsView.setFragmentManager(childFragmentManager)
        dataBinding.conversationLayout.giftsView.setOnItemClickListener(giftsViewOnClickListener)
        dataBinding.conversationLayout.giftsView.setOnRechargeClickListener { showCoinStore(VIDEO_GIFT_TAP) }
        // Gift categories and the gem balance come from the current SessionManager data at the
        // moment the widgets are built.
        dataBinding.conversationLayout.giftsView.reload(SessionManager.getInstance().mainInfo.propCategories)
        dataBinding
            .conversationLayout
            .giftsView
            .updateCoins(SessionManager.getInstance().account.gemsBalance, true)
        dataBinding
            .conversationLayout
            .giftsView
            .setFragmentManager(childFragmentManager)
        dataBinding.conversationLayout.giftsView.setOnVisionChangeListener(OnVisionChangeListener())
        dataBinding.conversationLayout.giftsView.isVideoView = true

        dataBinding.conversationLayout.inputView.setInputTextEventsListener(
            object : VideoChatInputView.TextSendListener {
                override fun onTextSend(text: String) {
                    sendMessage(userInfo, text)
                }
            },
        )
        dataBinding
            .conversationLayout
            .inputView
            .setOnVisionChangeListener(OnVisionChangeListener())
    }

    /**
     * Shows a countdown only when the balance covers 3 minutes or less; it is called when the
     * conversation opens and again on every account change.
     */
    private fun showCountDown() {
        var availableMinute = availableMinute()
        // For example, a balance of 250 at a unit price of 60 gives 4 minutes, so the countdown is
        // stopped and hidden.
        if (availableMinute > 3) {
            dataBinding.conversationLayout.countDownView.stopCountDown()
            dataBinding.conversationLayout.countDownView.visibility = View.GONE
            return
        }
        // A fresh start happens only when no countdown is running and at least one whole minute is
        // affordable; 150 at 60 gives 2, which starts a 120000 ms countdown.
        if (!dataBinding.conversationLayout.countDownView.isRunning() && availableMinute > 0) {
            dataBinding.conversationLayout.countDownView.startCountDown(
                TimeUnit.MINUTES.toMillis(availableMinute),
            )
            dataBinding.conversationLayout.countDownView.setRemainListener(remainListener)
            dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
        } else {
            // In the other cases the countdown restarts from the next whole minute minus the
            // seconds past the minute: with 0 minutes and 95 seconds, end is 60000 and extraMillis
            // is 35000, so 25000 ms remain.
            dataBinding.conversationLayout.countDownView.stopCountDown()
            availableMinute += 1L
            val end = TimeUnit.MINUTES.toMillis(availableMinute)
            val secondsLeft = LiveManager.instance.remainSeconds.value ?: 0
            val extraMillis = (secondsLeft % 60) * 1000
            dataBinding.conversationLayout.countDownView.startCountDown(end - extraMillis)
            dataBinding.conversationLayout.countDownView.setRemainListener(remainListener)
            dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
        }
    }

    /**
     * Appends one line to the chat adapter and scrolls to the newest item; it is used for both
     * incoming and sent messages.
     */
    fun updateChatMsgs(chatMsg: ChatMsg) {
        val adapter = this.chatMsgsAdapter
        adapter.addData(chatMsg)
        dataBinding.conversationLayout.rvChat.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Swaps the local and remote video views between the full-screen and the small container.
     */
    private fun switchRender() {
        val localParent =
            mLocalVideo?.view?.let { ViewParentUtils.parentOf(it) }
        val remoteParent =
            mRemoteVideo?.view?.let { ViewParentUtils.parentOf(it) }
        // Whichever view sits in the small widget moves to the full container and the other moves
        // into the widget; both are removed from their parents first, since a view can have only
        // one parent.
        if (localParent == dataBinding.conversationLayout.videoWidget) {
            (mLocalVideo?.view?.parent as? ViewGroup)?.removeView(mLocalVideo?.view)
            (mRemoteVideo?.view?.parent as? ViewGroup)?.removeView(mRemoteVideo?.view)
            (mLocalVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(false)
            // The surface that goes into the widget gets media-overlay z-order so that it draws
            // above the full-screen surface.
            dataBinding.conversationLayout.videoFull.addView(mLocalVideo?.view)
            (mRemoteVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(true)
            dataBinding.conversationLayout.videoWidget.addView(mRemoteVideo?.view)
        } else if (localParent == dataBinding.conversationLayout.videoFull) {
            (mLocalVideo?.view?.parent as? ViewGroup)?.removeView(mLocalVideo?.view)
            (mRemoteVideo?.view?.parent as? ViewGroup)?.removeView(mRemoteVideo?.view)
            (mRemoteVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(false)
            dataBinding.conversationLayout.videoFull.addView(mRemoteVideo?.view)
            (mLocalVideo?.view as? SurfaceView)?.setZOrderMediaOverlay(true)
            dataBinding.conversationLayout.videoWidget.addView(mLocalVideo?.view)
        }
    }

    /**
     * Sets up the remote and local video views of the conversation.
     */
    private fun renderVideo() {
        // Both video views need an activity context and the peer id as an Int, so setup is skipped
        // without either.
        val ctx = activity ?: return
        val uid = userInfo?.userId?.toInt() ?: return
        val liveManager = LiveManager.instance
        // Remote video starts full screen and local video starts in the small widget; switchRender
        // relies on this starting layout.
        mRemoteVideo = liveManager.setupRemoteVideo(ctx, dataBinding.conversationLayout.videoFull, uid)
        mLocalVideo = liveManager.setupLocalVideo(ctx, dataBinding.conversationLayout.videoWidget, uid)
    }

    /**
     * Checks the gem price locally first, opening the coin store when it is short; otherwise it
     * binds the gift on the server and then sends it as an IM message.
     */
    private fun sendGift(prop: VPBProp) {
        if (AccountBalance.getInstance().hasEnoughGems(prop.gemsPrice)) {
            // The gift is tied to the current channel, so a null channel is passed through when no
            // channel name has arrived yet.
            ApiCalls.bindAccount(
                this.channel,
                this.userInfo?.userId,
                prop.id,
            ) { result ->
                if (result) {
                    ChatMessageUtils.sendGiftMessage(this.userInfo?.userId, this.userInfo?.userName, prop) { action ->
                        when {
                            // A String from the send callback is treated as a failure.
                            action is String -> {
                                ToastHelper.showShortToast(
                                    AppState.getAppContext(),
                                    R.string.message_send_gift_failed,
                                )
                            }

                            // A prop that is neither cached nor prefetchable is queued for
                            // download and shows no animation here; onGiftItemDownloaded plays it
                            // when a ChatPropEvent arrives.
                            !PropResources.containsProp(prop) && !PropResources.prefetch(prop) -> {
                                if (!PropResources.prefetch(prop)) {
                                    PropDownloadManager.getInstance().download(PropResources.getLocalPath(prop))
                                }
                            }

                            else -> {
                                // 展示动画
                                val conversationLayout = dataBinding.conversationLayout
                                AppUtils.showPropAnimation(
                                    conversationLayout.svgaAnimView,
                                    conversationLayout.webpAnimView,
                                    prop,
                                )
                            }
                        }
                    }
                    // The ask-gift prompt is closed after every successful binding, whatever the
                    // IM send result.
                    ViewAnimator.setVisibilityAnimated(dataBinding.conversationLayout.askGiftView, View.GONE)
                    dataBinding.conversationLayout.askGiftView.hide()
                } else {
                    ToastHelper.showShortToast(
                        AppState.getAppContext(),
                        R.string.message_send_gift_failed,
                    )
                }
            }
            // The gifts panel closes right away, without waiting for the server response.
            dataBinding.conversationLayout.giftsView.hideView()
        } else {
            showCoinStore(VIDEO_NOT_ENOUGH_BALANCE)
        }
    }

    private fun sendMessage(remindInfo: User?, text: String) {
        // Empty text returns before the input is hidden; text rejected by isMessageAllowed is not
        // sent, but the input still closes.
        if (TextUtils.isEmpty(text)) return
        if (ChatMessageUtils.isMessageAllowed(requireContext(), text)) {
            V2TIMManager
                .getInstance()
                .sendC2CTextMessage(
                    text,
                    remindInfo?.userId,
                    object : V2TIMValueCallback<V2TIMMessage> {
                        override fun onSuccess(message: V2TIMMessage?) {
                            // The line is added to the chat only after the IM SDK confirms the
                            // send, so failed sends leave no line.
                            updateChatMsgs(ChatMsg(text, remindInfo?.userName, false, remindInfo?.userId, false))
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    },
                )
        }
        dataBinding.conversationLayout.inputView.hideView()
    }

    /**
     * Returns the whole minutes the gem balance pays for at the peer's unit price, using
     * truncating Long division: 119 at 60 gives 1, and a zero balance gives 0 without dividing.
     */
    private fun availableMinute(): Long {
        val unitPrice = UnitPriceCache.getPrice(userInfo?.userId ?: "")
        val balance = AccountBalance.getInstance().gemsBalance
        return if (balance == 0L) 0L else balance / unitPrice
    }

    fun report() {
        try {
            // Any exception while building the drawing cache or showing the dialog is swallowed,
            // so reporting never crashes the call.
            dataBinding.conversationLayout.root.buildDrawingCache()
            val remindInfo = userInfo ?: return
            ReportDialog
                .newInstance(
                    remindInfo.userId,
                    remindInfo.avatar,
                    "VideoCall",
                ).show(requireActivity().supportFragmentManager, "ReportDialog")
        } catch (_: Exception) {
        }
    }

    /**
     * Answering needs at least one unit price in gems; without that, the recharge dialog opens
     * instead of starting the call.
     */
    fun answer() {
        if (!AccountBalance.getInstance().hasEnoughGems(UnitPriceCache.getPrice(userInfo?.userId ?: ""))) {
            showRecharge()
            return
        }
        if (activity != null) {
            closeTimerDisable()
            // The peer is dereferenced here without a null check, because the lazy argument is
            // only reached through paths set up after onViewCreated confirmed it.
            LiveManager.instance.startCall(userInfo!!, callType)
            answerCallView()
        }
    }

    fun hangup() {
        // In state 0 there is no call to cancel, so the screen simply closes; otherwise the call
        // is cancelled and the peer is sent a rejected-call status message.
        if (LiveManager.instance.callState.value == 0) {
            onError(0, null, true)
        } else {
            LiveManager.instance.cancelCall()
            userInfo?.let {
                ChatMessageUtils.sendVideoCallStatus(
                    it.userId,
                    it.userName,
                    "",
                    LiveManager.MessageStatus.CallWithRejected,
                    true,
                )
            }
        }
    }

    /**
     * The result is set to RESULT_OK before finishing, and both calls are skipped when the
     * fragment has no activity.
     */
    fun finishActivity() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Opens at most one coin store at a time, found by the same "CoinStore" tag that isShowDialog
     * checks; the tag argument only names the entry point.
     */
    fun showCoinStore(tag: String) {
        val fragment = childFragmentManager.findFragmentByTag("CoinStore")
        if (fragment == null || !fragment.isVisible) {
            val dialog = CoinStoreFragment.newInstance(tag)
            dialog.setBillingDialogListener(
                object : BillingDialogListener {
                    override fun onRechargeResult(isSuccess: Boolean) {
                        // Closing or finishing a recharge while the call state is 0 also closes
                        // the call screen.
                        if (LiveManager.instance.callState.value == 0) {
                            onError(0, null, true)
                        }
                    }

                    override fun onClose() {
                        if (LiveManager.instance.callState.value == 0) {
                            onError(0, null, true)
                        }
                        // On close, the countdown page opens when ShowNotifier reports it is
                        // ready.
                        if (ShowNotifier.instance.isReady) {
                            activity?.let { CountDownManager.getInstance().openCountDownPage(it) }
                        }
                    }
                },
            )
            dialog.show(childFragmentManager)
        }
    }

    private val chatMsgsAdapter: VideoChatMessageAdapter by lazy { VideoChatMessageAdapter() }

    /**
     * Shows the leave-call dialog once; a second request while it is showing is ignored.
     */
    fun showQuitDlg() {
        if (UiUtils.isActivityAlive(activity)) {
            if (quitDialog?.isShowing == true) {
                return
            }
            val quitDlgView = View.inflate(activity, R.layout.dialog_quit_video_chat, null)
            val quitBuilder = AlertDialog.Builder(requireContext(), R.style.BaseDialogStyle)
            quitBuilder.setView(quitDlgView)
            quitDialog = quitBuilder.create()
            quitDlgView.findViewById<View>(R.id.btn_quit).setOnClickListener {
                quitDialog?.dismiss()
                // Quitting from state 0 goes through hangup, and from any other state it ends the
                // call on the known channel.
                if (LiveManager.instance.callState.value == 0) {
                    hangup()
                } else {
                    LiveManager.instance.endCall(channel, EndCallCode.DEFAULT)
                }
            }
            quitDlgView.findViewById<View>(R.id.btn_keep_video_call).setOnClickListener { quitDialog?.dismiss() }
            quitDialog?.setCanceledOnTouchOutside(true)
            quitDialog?.show()
        }
    }

    /**
     * Called from the countdown at twenty seconds left; it needs an activity and a current anchor,
     * and tv_skip dismisses the dialog while every other click opens the coin store.
     */
    fun showRemainTimeDialog() {
        val ctx = activity ?: return
        val anchor = LiveManager.instance.currentAnchor ?: return
        if (remainTimeDialog == null) {
            remainTimeDialog = RemainTimeDialog(ctx, anchor).apply {
                clickListener = View.OnClickListener { view ->
                    if (view.id == R.id.tv_skip) {
                        remainTimeDialog?.dismissDialog()
                    } else {
                        showCoinStore(VIDEO_REMAIN_TIME)
                    }
                }
            }
        }
        remainTimeDialog?.showDialog()
    }

    /**
     * Recharge dialog shown when the balance cannot cover answering; unlike showCoinStore, it
     * passes false to onError, so the call screen stays open.
     */
    private fun showRecharge() {
        var rechargeDlg: LiveRechargeDialogFragment =
            LiveRechargeDialogFragment
                .newInstance(userInfo?.userId, VIDEO_NO_ENOUGH_BALANCE)
        rechargeDlg.setBillingDialogListener(
            object : BillingDialogListener {
                override fun onRechargeResult(isSuccess: Boolean) {
                    if (LiveManager.instance.callState.value == 0) {
                        onError(0, null, false)
                    }
                }

                override fun onClose() {
                    onError(0, null, false)
                    if (ShowNotifier.instance.isReady) {
                        activity?.let { CountDownManager.getInstance().openCountDownPage(it) }
                    }
                }
            },
        )
        rechargeDlg.show(childFragmentManager)
    }

    /**
     * Shows errorMsg as a toast when it is present, and finishes the activity only when isEndCall
     * is true; the code argument is not used here.
     */
    fun onError(code: Int, errorMsg: String?, isEndCall: Boolean) {
        if (errorMsg != null) {
            ToastHelper.showShortToast(requireContext(), errorMsg)
        }
        if (isEndCall) {
            finishActivity()
        }
    }

    /**
     * Passes visibility changes of the gifts view and the input view on to the root layout.
     */
    private inner class OnVisionChangeListener : CallStateListener {
        /**
         * Forwards only visible and isVideo; position is not used.
         */
        override fun onStateChanged(
            visible: Boolean,
            isVideo: Boolean,
            position: Int,
        ) {
            ViewAnimator.updateGuideVisibility(dataBinding.clRootView, visible, isVideo)
        }
    }

    private fun vibrate() {
        try {
            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // The pattern alternates 200 ms off and on starting with a delay, and -1 plays it
            // once; any failure from the system service is ignored.
            vibrator?.vibrate(longArrayOf(200, 200, 200, 200), -1)
        } catch (_: Throwable) {
        }
    }

    /**
     * The activity finishes first, and then one of two end screens opens depending on whether at
     * least 60 gems remain; the insufficient one also gets the current timer text.
     */
    private fun toEndCall() {
        if (UiUtils.isActivityAlive(activity) && userInfo != null) {
            finishActivity()
            if (!AccountBalance.getInstance().hasEnoughGems(60)) {
                LiveActivity.toLiveEndInsufficient(
                    requireContext(),
                    userInfo!!,
                    dataBinding.conversationLayout.tvCurrentTime.text.toString(),
                )
            } else {
                LiveActivity.toLiveEndSufficient(requireContext(), userInfo!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(accountInfo: AccountEvent) {
        dataBinding
            .conversationLayout
            .giftsView
            .updateCoins(accountInfo.account.gemsBalance, true)
        // A balance change can lengthen, shorten or hide the countdown, so it is recomputed each
        // time.
        this.showCountDown()
    }

    /**
     * Plays the gift animation once the gift item has been downloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftItemDownloaded(event: ChatPropEvent) {
        // 展示动画
        dataBinding.conversationLayout.let { AppUtils.showPropAnimation(it.svgaAnimView, it.webpAnimView, event.prop) }
    }

    /**
     * 接收到举报操作成功后，结束通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: UserIdentity) {
        // A successful report ends the call on the known channel.
        LiveManager.instance.endCall(this.channel, EndCallCode.DEFAULT)
    }

    /**
     * ***** Lifecycle *****.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The EventBus and ShowNotifier registrations made here are undone in onDestroy.
        EventPoster.register(this)
        ShowNotifier.instance.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.dataBinding = FragmentFaceLiveBinding.inflate(inflater, container, false)
        // Makes the fragment the binding's lifecycle owner so that LiveData-backed bindings
        // update.
        this.dataBinding.lifecycleOwner = this
        return this.dataBinding.root
    }

    override fun onDestroy() {
        // Removing the observer and hiding the prompts a second time after onPause is harmless.
        this.release()
        EventPoster.unregister(this)
        ShowNotifier.instance.removeListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // When the activity is finishing, resources are released as early as pause instead of
        // waiting for onDestroy.
        if (activity != null && activity?.isFinishing == true) {
            // real destroy LiveActivity
            this.release()
        }
    }

    private fun release() {
        closeTimer?.cancel()
        SoundPlayer.release()
        // The binding may not exist if the view was never created, so the prompt views are only
        // touched after the isInitialized check.
        if (::dataBinding.isInitialized) {
            dataBinding.conversationLayout.askGiftView.hide()
            dataBinding.conversationLayout.askRechargeView.hide()
        }
        // This detaches the observeForever registration from onViewCreated; without it, the
        // observer would keep the fragment alive.
        LiveManager.instance.callState.removeObserver(statusLiveObserver)
    }

    override fun onShow(message: String) {
        // Opens the countdown page when a ShowNotifier event arrives and the notifier is ready.
        if (ShowNotifier.instance.isReady) {
            activity?.let { CountDownManager.getInstance().openCountDownPage(it) }
        }
    }

    private fun onRemainSecondsChanged(seconds: Int) {
        // Multiplying by 1000L does the arithmetic in Long, so large second counts cannot overflow
        // Int; for example, 95 seconds becomes 95000 ms.
        dataBinding.conversationLayout.tvCurrentTime.text = TimeFormatUtils.formatDuration(seconds * 1000L)
    }

    companion object {
        const val TAG = "FaceLiveFragment"
        /**
         * Source tags passed to the billing dialogs to name where each purchase flow was opened.
         */
        private const val VIDEO_VIP = "face_live_gems"
        private const val VIDEO_GIFT_TAP = "face_live_gift_tap"
        private const val VIDEO_NOT_ENOUGH_BALANCE = "face_live_not_enough"
        private const val VIDEO_REMAIN_TIME = "face_live_remain_time"
        private const val VIDEO_NO_ENOUGH_BALANCE = "face_live_answer"
        private const val PREF_VIDEO_GIFT_GUIDE_HAS_SHOW = "video_gift_guide_has_show"

        /**
         * Arguments are read lazily under the keys "user_info", "call_type" and "online_status".
         */
        fun newInstance(bundle: Bundle): FaceLiveFragment {
            val fragment = FaceLiveFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
