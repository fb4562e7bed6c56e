/*
 * Displays a chat-list row that holds no entry data and, when tapped, shows a rewarded ad. The
 * inflated view becomes the click target in findViews, and onClick does the rest.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.databinding.ItemAdForChatBinding
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.message.conversations.ConversationEntry

class AdViewHolder : ItemViewFactory<ConversationEntry>, View.OnClickListener {
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return inflater.inflate(R.layout.item_ad_for_chat, group, false)
    }

    override fun findViews(view: View?, position: Int) {
        // The binding result is thrown away and only the click listener is kept. The !! means
        // findViews must receive the view that createView made.
        ItemAdForChatBinding.bind(view!!)
        view.setOnClickListener(this)
    }

    /**
     * This method is left empty because the row looks the same for every entry.
     */
    override fun bindViewData(position: Int, model: ConversationEntry, index: Int) {
    }

    override fun onClick(v: View) {
        // Both checks must pass. If no ad is ready, or the context is not an Activity (for example
        // a wrapped context), the tap does nothing.
        if (TopOnSdk.isRewardAdReady() && v.context is Activity) {
            TopOnSdk.showRewardAd((v.context as Activity))
        }
    }
}
