/*
 * Incoming call screen that hangs up on its own after a random wait of 18 to 30 seconds unless the
 * user answers first. On view creation it sets LiveManager's callState to 2 and starts the timer.
 * answer cancels the timer, checks the gem balance against the caller's cached unit price and
 * starts the call. hangup, whether it comes from the timer or elsewhere, closes the activity, ends
 * the call and sends a rejected-call status message. A missing userInfo closes the screen as early
 * as onCreate.
 */
package com.lanrevel.live.module.live.ui

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lanrevel.live.R
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.module.helper.AIBHelper
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.util.ChatMessageUtils
import com.lanrevel.live.util.RandomUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AutoCallFragment : BaseLiveFragment() {

    private var mAutoCancelHangupDisposable: Disposable? = null

    companion object {
        const val TAG = "AutoCallFragment"

        fun newInstance(extras: Bundle): AutoCallFragment {
            val fragment = AutoCallFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LiveManager.getInstance().callState.setValue(2)

        // The timer is disposed at ON_DESTROY, and its error handler is empty, so a failure only
        // skips the automatic hangup.
        mAutoCancelHangupDisposable = Observable.timer(RandomUtils.randomInRange(18, 30).toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                hangup()
            }, {})
    }

    override fun answer() {
        // Cancelling first stops the timer from hanging up an answered call; clearing the field
        // also keeps a later hangup from raising AIBHelper.level.
        mAutoCancelHangupDisposable?.dispose()
        mAutoCancelHangupDisposable = null

        // Falls back to an empty user id when userInfo is null. With too few gems the recharge
        // flow is shown, and the timer stays cancelled.
        val anchorPrice = UnitPriceCache.getPrice(userInfo?.userId ?: "")
        val hasEnough = AccountBalance.getInstance().hasEnoughGems(anchorPrice)
        if (!hasEnough) {
            showRecharge()
            return
        }

        // If callState has changed to 0 since onViewCreated set it to 2, the screen closes instead
        // of starting the call.
        if (LiveManager.getInstance().callState.value != 0) {
            val userInfo = userInfo ?: return
            val act = activity
            if (act != null) {
                act.let {
                    // 开始视频聊天
                    LiveManager.getInstance().startCall(userInfo, callType)
                    dataBinding.connectingLayout.viewShake.visibility = GONE
                    dataBinding.connectingLayout.labelView.visibility = GONE
                    dataBinding.connectingLayout.llAnswer.visibility = GONE
                    dataBinding.connectingLayout.space.visibility = GONE
                    closeTimerDisable()
                }
            }
        } else {
            onError(0, null, true)
        }
    }

    override fun showConnectingView() {
        super.showConnectingView()
        dataBinding.connectingLayout.tvAwaiting.text =
            String.format(
                ResourceUtils.getStringRes(R.string.face_calling_you),
                userInfo?.userName
            )
    }

    override fun hangup() {
        // A non-null disposable means answer was never called, so only unanswered hangups,
        // including the timer's own, increment the level.
        if (mAutoCancelHangupDisposable != null) {
            val helper = AIBHelper.instance
            helper.level = helper.level + 1
        }
        // finish() does not stop this method, so endCall and the status message still run after
        // the close is requested.
        onError(0, null, true)
        LiveManager.getInstance().endCall()
        userInfo?.run {
            ChatMessageUtils.sendVideoCallStatus(
                userId, userName, "",
                LiveManager.MessageStatus.CallWithRejected, true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userInfo == null) {
            onError(0, ResourceUtils.getStringRes(R.string.die_err_user_info_empty), true)
        }
    }

    override fun onError(code: Int, message: String?, exit: Boolean) {
        message?.let { ToastHelper.showShortToast(requireContext(), it) }
        if (exit) {
            activity?.finish()
        }
    }
}
