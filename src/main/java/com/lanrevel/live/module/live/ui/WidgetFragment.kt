/*
 * Shows a paged panel of props with a page indicator. The boolean argument "source" picks the icon
 * pair: no arguments, no key or true give mager with expression_dot. Only an explicit false gives
 * rose with gift_dots. The pages come from the "extra_data" argument as a list of pages of
 * VPBProp.
 */
package com.lanrevel.live.module.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lanrevel.live.R
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.databinding.VideoWidgetsFragmentBinding
import com.lanrevel.live.module.live.adapter.PropsAdapter
import com.lanrevel.live.util.ResourceUtils

/**
 * 礼物/表情面板 Fragment
 */
class WidgetFragment : Fragment() {
    private lateinit var videoWidgetsFragmentBinding: VideoWidgetsFragmentBinding
    /**
     * Must be set before the view is created, because onCreateView hands it to the adapter then.
     */
    var onItemClickListener: ItemClickListener<VPBProp>? = null
    var propsAdapter: PropsAdapter? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        videoWidgetsFragmentBinding =
            VideoWidgetsFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        //创建后进行显示
        propsAdapter = PropsAdapter(
            requireContext(),
            onItemClickListener,
            //true=代表表情，false=代表礼物
            if (arguments == null || !requireArguments().containsKey("source") || requireArguments().getBoolean(
                    "source",
                    false
                )
            )
                R.drawable.mager
            else R.drawable.rose,
            if (arguments != null && requireArguments().containsKey("source") && !requireArguments().getBoolean(
                    "source",
                    false
                )
            )
                R.drawable.gift_dots
            else R.drawable.expression_dot

        )
        // Unchecked cast; a missing "extra_data" passes null to the adapter.
        propsAdapter?.setData(arguments?.getSerializable("extra_data") as List<List<VPBProp>>?)
        videoWidgetsFragmentBinding.viewPager.layoutParams =
            LinearLayout.LayoutParams(-1, ResourceUtils.dpToPx(212f))

        videoWidgetsFragmentBinding.viewPager.adapter = propsAdapter
        videoWidgetsFragmentBinding.ciIndicator.setViewPager(videoWidgetsFragmentBinding.viewPager)
        videoWidgetsFragmentBinding.viewPager.currentItem = 0
        // Prompts the indicator to redraw its dots for the page count just set.
        videoWidgetsFragmentBinding.ciIndicator.dataSetObserver.onChanged()
        return videoWidgetsFragmentBinding.root
    }
}
