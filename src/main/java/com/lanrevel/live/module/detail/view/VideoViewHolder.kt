/*
 * Item factory for a video tile. createView inflates the layout, findViews binds it, and
 * bindViewData shows either a locked, blurred preview or a playable thumbnail, routing taps to the
 * clickListener passed in.
 */
package com.lanrevel.live.module.detail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.data.model.anchor.VideoInfo
import com.lanrevel.live.databinding.ItemDetailVideoBinding
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.util.AppUtils

class VideoViewHolder(val clickListener: ((VideoInfo) -> Unit)) :
    ItemViewFactory<VideoInfo> {
    /**
     * Set in findViews, so findViews must run before bindViewData on the same holder.
     */
    private lateinit var itemDetailVideoBinding: ItemDetailVideoBinding

    override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
        return inflater.inflate(R.layout.item_detail_video, parentView, false)
    }

    override fun findViews(viewContainer: View, position: Int) {
        itemDetailVideoBinding = ItemDetailVideoBinding.bind(viewContainer)
    }

    override fun bindViewData(position: Int, model: VideoInfo, extra: Int) {
        // A video is shown locked only when the model is locked and the account is not VIP; VIP
        // accounts see every video as playable.
        if (model.locked && !AccountBalance.getInstance().isVip()) {
            itemDetailVideoBinding.ivLock.visibility = View.VISIBLE
            itemDetailVideoBinding.ivPlay.visibility = View.GONE
            itemDetailVideoBinding.tvVip.visibility = View.VISIBLE
            AppUtils.loadBlurredImage(itemDetailVideoBinding.ivBg, model.thumbnail, 25, 5)
        } else {
            itemDetailVideoBinding.ivLock.visibility = View.GONE
            itemDetailVideoBinding.ivPlay.visibility = View.VISIBLE
            itemDetailVideoBinding.tvVip.visibility = View.GONE
            itemDetailVideoBinding.ivBg.setImageURI(model.thumbnail)
        }
        // The tap passes the model even when the tile is shown locked, so the clickListener has to
        // handle locked videos itself.
        itemDetailVideoBinding.root.setOnClickListener {
            clickListener.invoke(model)
        }
    }
}
