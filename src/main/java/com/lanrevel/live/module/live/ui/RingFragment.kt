/*
 * Runs the call ringing screen. On creation it either closes when user info is missing or when the
 * live connection state reads 0, or it asks LiveManager to start the call. Answering first checks
 * the gem balance against the cached unit price for this user. If gems are short it offers
 * recharge; otherwise it hides the connecting controls and defers to the base class. Errors toast
 * any message and finish the host activity when a hangup is requested.
 */
package com.lanrevel.live.module.live.ui

import android.os.Bundle
import android.view.View
import com.lanrevel.live.R
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import java.util.Timer

/**
 * 响铃页面
 */
class RingFragment : BaseLiveFragment() {

    private var timer: Timer? = null

    override fun answer() {
        val hasEnoughGems =
            AccountBalance.getInstance()
                .hasEnoughGems(
                    UnitPriceCache.getPrice(userInfo?.userId ?: "")
                )
        // Returns before touching the layout, so the answer controls stay visible while recharge
        // is offered.
        if (!hasEnoughGems) {
            showRecharge()
            return
        }
        dataBinding.connectingLayout.viewShake.visibility = View.GONE
        dataBinding.connectingLayout.labelView.visibility = View.GONE
        dataBinding.connectingLayout.llAnswer.visibility = View.GONE
        dataBinding.connectingLayout.space.visibility = View.GONE
        super.answer()
    }

    override fun hangup() {
        super.hangup()
        timer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userInfo = userInfo
        if (userInfo == null) {
            // Without user info no call can be placed, so the failure text is shown and the
            // activity closes.
            onError(0, ResourceUtils.getStringRes(R.string.live_call_failed), true)
            return
        }
        val connect = LiveManager.getInstance().connectState().value
        // Only a state of exactly 0 aborts, silently; null or any other value goes on to start the
        // call.
        if (connect != null && connect == 0) {
            onError(0, null, true)

        } else {
            LiveManager.getInstance().startCall(userInfo, callType)
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun showConnectingView() {
        super.showConnectingView()
        dataBinding.connectingLayout.tvAwaiting.text =
            String.format(
                ResourceUtils.getStringRes(R.string.face_calling_you),
                userInfo?.userName
            )
    }

    /**
     * The error code is not used here; a null message skips the toast but can still close the
     * screen.
     */
    override fun onError(errCode: Int, errMsg: String?, needHangup: Boolean) {
        if (errMsg != null) {
            ToastHelper.showShortToast(requireContext(), errMsg)
        }
        if (needHangup) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.connectingLayout.root.visibility = View.VISIBLE
    }


    companion object {

        const val TAG = "RingFragment"

        fun newInstance(bundle: Bundle): RingFragment {
            val fragment = RingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
