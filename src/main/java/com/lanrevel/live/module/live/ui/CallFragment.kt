/*
 * Outgoing call screen that plays an intro animation on the anchor's avatar and only then tries to
 * start the call. When the animation finishes, it compares the gem balance with the anchor's
 * cached unit price. If the balance is enough it starts the call; otherwise it opens a recharge
 * dialog whose result either starts the call or closes the activity. Every animator it starts is
 * kept in animatorList and cancelled in onDestroy, and the connecting view is stripped of its
 * answer controls.
 */
package com.lanrevel.live.module.live.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import com.lanrevel.live.R
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.module.billing.coin.BillingDialogListener
import com.lanrevel.live.module.billing.coin.LiveRechargeDialogFragment
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.ShowNotifier
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.util.ViewAnimator
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.UiUtils

class CallFragment : BaseLiveFragment() {

    /**
     * Holds both animators so onDestroy can cancel them; the second is added only once the first
     * has finished.
     */
    private val animatorList = mutableListOf<ValueAnimator>()

    companion object {
        const val TAG = "CallFragment"

        fun newInstance(extras: Bundle): CallFragment {
            val fragment = CallFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (userInfo == null) {
            onError(0, ResourceUtils.getStringRes(R.string.die_err_user_info_empty), true)
        } else {
            userInfo?.let { showAnchorInfo(it) }
        }
    }

    private fun showAnchorInfo(info: AnchorInfo) {
        // Posting defers the animations until the root view has been laid out, while the avatar
        // and blurred background below load at once.
        dataBinding.clRootView.post {
            dataBinding.waitingLayout.run {
                val zoomSv = ViewAnimator.playBounceAnimation(sv, waitingIvAvatar) {
                    val moveAvatar =
                        ViewAnimator.animateYThenRun(waitingIvAvatar) {
                            // Skips the balance check and the call if the activity died during the
                            // animation.
                            if (UiUtils.isActivityAlive(activity)) {
                                onAnimationEnd(info)
                            }
                        }
                    animatorList.add(moveAvatar)
                }
                animatorList.add(zoomSv)
            }
        }
        dataBinding.waitingLayout.run {
            waitingIvAvatar.setImageURI(info.avatar)
            AppUtils.loadBlurredImage(
                waitingIvBg,
                if (info.cover.isNullOrEmpty()) info.avatar else info.cover,
                16,
                5
            )
        }
    }

    private fun onAnimationEnd(info: AnchorInfo) {
        val anchorPrice = UnitPriceCache.getPrice(info.userId)
        val hasEnough = AccountBalance.getInstance().hasEnoughGems(anchorPrice)
        if (hasEnough) {
            // 开始视频聊天
            LiveManager.getInstance().startCall(info, callType)
        } else {
            showRechargeResult()
        }
        // sv is hidden whether the call started or the recharge dialog opened.
        dataBinding.waitingLayout.sv.visibility = GONE
    }

    private fun showRechargeResult() {
        // Shown in childFragmentManager so the dialog belongs to this fragment. Success starts the
        // call only while an activity is attached, and failure closes the screen.
        val billingDialog = LiveRechargeDialogFragment
            .newInstance(userInfo?.userId, TAG)
        billingDialog.setBillingDialogListener(object : BillingDialogListener {
            override fun onRechargeResult(isRechargeSuccess: Boolean) {
                if (isRechargeSuccess) {
                    activity?.run {
                        LiveManager.getInstance().startCall(userInfo!!, callType)
                    }
                } else {
                    // 充值失败关闭页面
                    onError(0, null, true)
                }
            }

            override fun onClose() {
                // On close, the countdown page opens first when ShowNotifier is ready, then the
                // screen finishes either way.
                if (ShowNotifier.getInstance().isReady) {
                    activity?.let { CountDownManager.getInstance().openCountDownPage(it) }
                }
                onError(0, null, true)

            }
        })
        billingDialog.show(childFragmentManager)
    }

    override fun showConnectingView() {
        super.showConnectingView()
        dataBinding.connectingLayout.run {
            viewShake.visibility = GONE
            labelView.visibility = GONE
            llAnswer.visibility = GONE
            space.visibility = GONE
        }
    }

    /**
     * Overridden without calling super, so the base waiting-view setup does not run here.
     */
    override fun showWaitingView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorList.forEach { it.cancel() }
    }

    override fun onError(code: Int, message: String?, exit: Boolean) {
        message?.let { ToastHelper.showShortToast(requireContext(), it) }
        if (exit) {
            activity?.finish()
        }
    }
}
