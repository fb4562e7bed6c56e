/*
 * Post-call summary screen. It shows a progress indicator and the anchor's avatar and blurred
 * cover from the user_info argument, then waits for LiveManager's callEndData. Each non-null value
 * fills in the duration, call cost, gift cost and remaining coins, and writes that balance into
 * the SessionManager account. The confirm button simply finishes the activity.
 */
package com.lanrevel.live.module.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.call.CallEndBean
import com.lanrevel.live.databinding.FragmentEndCallConfirmBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.TimeFormatUtils

class EndCallFragment : BaseFragment<BaseMarker>() {

    private lateinit var binding: FragmentEndCallConfirmBinding

    companion object {
        const val TAG = "EndCallFragment"

        fun newInstance(extras: Bundle): EndCallFragment {
            val fragment = EndCallFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEndCallConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            activity?.finish()
        }

        // Stays up until handleSuccessResponse hides it, so it never goes away if callEndData
        // stays null.
        showProgress(ResourceUtils.getStringRes(R.string.loading), false)

        arguments?.run {
            val anchorInfo = getSerializable("user_info")
            // A missing or non-AnchorInfo user_info leaves the avatar and background unset.
            if (anchorInfo != null && anchorInfo is AnchorInfo) {
                showLoadingAndBackground(anchorInfo)
            }
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view; a value that is
        // already set is delivered as soon as the view is started.
        LiveManager.getInstance().callEndData.observe(viewLifecycleOwner) {
            if (null != it) {
                handleSuccessResponse(it)
            }
        }
    }

    private fun showLoadingAndBackground(anchorInfo: AnchorInfo) {
        binding.icon.setImageURI(anchorInfo.avatar)
        blurBackground(if (anchorInfo.cover.isNullOrEmpty()) anchorInfo.avatar else anchorInfo.cover)
        // Shows the current user's name from LiveManager, not the anchor's.
        binding.tvUserId.text = LiveManager.getInstance().currentUser?.userName
        binding.complete.playAnimation()
    }

    private fun handleSuccessResponse(bean: CallEndBean) {
        hideProgress()
        val totalDuration =
            TimeFormatUtils.formatDuration(bean.totalVideoChatDuration * 1000)
        binding.tvDuration.text = totalDuration
        binding.tvCallCost.text = bean.totalVideoChatPrice.toString()
        binding.tvGiftCost.text = bean.totalGiftCoins.toString()
        binding.tvBalance.text = bean.remainCoins.toString()
        binding.complete.playAnimation()

        updateUserGemBalance(bean.remainCoins)
    }

    private fun updateUserGemBalance(newGemBalance: Long) {
        // The account is written back through setAccount so the session holds the new balance.
        val account = SessionManager.getInstance().account
        account.setGemsBalance(newGemBalance)
        SessionManager.getInstance().setAccount(account)
    }

    private fun blurBackground(cover: String) {
        AppUtils.loadBlurredImage(binding.bg, cover, 25, 1)
    }
}
