/*
 * Runs a free-coins screen where tapping the container loads a rewarded ad through TopOnSdk and
 * shows it once it is ready. A tap is rejected with a toast when the current ad config reports
 * fewer than one chance. A progress indicator is shown after the load request and hidden by the
 * load callback or on resume. When a reward arrives, its config goes through a LiveData to an
 * observer on the view lifecycle, which refreshes the description and opens the reward dialog
 * after a 500 ms delay.
 */
package com.lanrevel.live.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.lanrevel.live.R
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.data.model.other.AdConfig
import com.lanrevel.live.databinding.FragmentFreeCoinsBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.ui.dialog.WatchAdRewardDialog
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.UiUtils

class FreeCoinsFragment : BaseFragment<BaseMarker>() {
    private lateinit var fragmentFreeGemsBinding: FragmentFreeCoinsBinding

    /**
     * Holds the latest reward config; postValue lets the reward callback deliver from any thread,
     * and the value reaches the observer only while the view lifecycle is active.
     */
    private val rewardLiveData = MutableLiveData<AdConfig>()

    /**
     * Fills the description with the reward per ad and the remaining chances, for example 10 and
     * 3; a null config shows 0 and 0.
     */
    private fun refreshCountView(adConfig: AdConfig?) {
        if (adConfig != null) {
            fragmentFreeGemsBinding.tvDesc.text = ResourceUtils.formatString(
                R.string.free_coins_get_coins_desc,
                adConfig.rewardperAd,
                adConfig.chances
            )
        } else {
            fragmentFreeGemsBinding.tvDesc.text = ResourceUtils.formatString(
                R.string.free_coins_get_coins_desc,
                0,
                0
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentFreeGemsBinding = FragmentFreeCoinsBinding.inflate(inflater, container, false)
        return fragmentFreeGemsBinding.root
    }

    override fun createTitleView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_free_coins_toolbar, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clears any progress indicator left from an ad-load tap when the screen comes back to the
        // foreground.
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar?.setTbTitle(ResourceUtils.getStringRes(R.string.title_get_coins))
        fragmentFreeGemsBinding.clContainer.setOnClickListener {
            // A null config counts as 0 chances, so taps are refused until a config is available.
            val adConfig = TopOnSdk.getAdConfig()
            // No reward ad chances left
            if ((adConfig?.chances ?: 0) < 1) {
                val context = requireContext()
                ToastHelper.showLongToast(
                    context,
                    ResourceUtils.getStringRes(R.string.error_limit_reached)
                )
                return@setOnClickListener
            }
            val activity = requireActivity()
            TopOnSdk.loadRewardAdDefault(
                "TOPON_PLACEMENT_ID",
                activity,
                lifecycle,
                { isSuccess, ad ->
                    if (!UiUtils.isActivityAlive(this@FreeCoinsFragment.activity)) {
                        return@loadRewardAdDefault
                    }
                    hideProgress()
                    // The ad is shown only when the load succeeded and the ad reports ready; a
                    // success with a not-ready ad shows nothing and no toast.
                    if (isSuccess && ad != null && ad.isAdReady) {
                        ad.show(requireActivity())
                    }
                    if (!isSuccess)
                        ToastHelper.showLongToast(
                            requireContext(),
                            ResourceUtils.getStringRes(R.string.error_there_is_no_ad)
                        )
                },
                { adConfigBean: AdConfig ->
                    rewardLiveData.postValue(adConfigBean)
                }
            )
            // Shown after the load request is issued; the load callback's hideProgress dismisses
            // it.
            showProgress("", true)
        }
        // Show the reward dialog shortly after a reward has been granted
        rewardLiveData.observe(viewLifecycleOwner) { adConfig ->
            sendUiRunnable({
                // Uses the config delivered with the reward rather than re-reading it from
                // TopOnSdk.
                refreshCountView(adConfig)
                WatchAdRewardDialog.newInstance(adConfig)
                    .show(childFragmentManager, "watchAdRewardDialog")
            }, 500L)
        }
        // Initial description from the current config, showing zeros while none is available.
        refreshCountView(TopOnSdk.getAdConfig())
    }

    companion object {
        const val TAG: String = "FreeGemsFragment"

        @JvmStatic
        fun createBundle(): Bundle {
            // Returns an empty bundle; nothing in this class reads its arguments.
            val bundle = Bundle()
            return bundle
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): FreeCoinsFragment {
            val fragment = FreeCoinsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
