/*
 * Shows a full-screen, non-cancelable dialog stating how many coins each watched ad pays and how
 * many chances remain, built from an AdConfig passed to newInstance. The config travels as a
 * Serializable argument and is read back in onViewCreated, after the view is inflated. The only
 * way out is the confirm button, which dismisses with state loss allowed.
 */
package com.lanrevel.live.module.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.lanrevel.live.R
import com.lanrevel.live.data.model.other.AdConfig
import com.lanrevel.live.databinding.DialogWatchAdRewardBinding
import com.lanrevel.live.module.base.BaseDialogFragment
import com.lanrevel.live.util.ResourceUtils

class WatchAdRewardDialog : BaseDialogFragment() {

    private lateinit var dialogWatchAdRewardBinding: DialogWatchAdRewardBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, before the dialog is created, so the full-screen style applies to it.
        setStyle(STYLE_NORMAL, R.style.CommonFullDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()
        // Blocks dismissal by back press and outside touch, leaving the confirm button as the only
        // exit.
        isCancelable = false
        val root = DataBindingUtil.inflate<DialogWatchAdRewardBinding>(layoutInflater, R.layout.dialog_watch_ad_reward, container, false)
        dialogWatchAdRewardBinding = root
        return root.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.common_dialog_fade_anim)
            // Applied in onStart because the dialog window exists by then: the content fills the
            // screen, is centred, and fades in and out.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adConfig = arguments?.getSerializable("adConfig") as AdConfig
        dialogWatchAdRewardBinding.tvTitle.text = ResourceUtils.formatString(R.string.get_d_coins, adConfig.rewardperAd)
        dialogWatchAdRewardBinding.tvContent.text = ResourceUtils.formatString(R.string.can_watch_times_to_get_coins, adConfig.chances)
        dialogWatchAdRewardBinding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        // The background image runs its animation with a linear interpolator, so it moves at
        // constant speed.
        dialogWatchAdRewardBinding.ivBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.delete_dialog_bg_anim)?.apply {
            interpolator = LinearInterpolator()
        })
    }

    companion object {
        fun newInstance(adConfig: AdConfig): WatchAdRewardDialog {
            return WatchAdRewardDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("adConfig", adConfig)
                }
            }
        }
    }
}
