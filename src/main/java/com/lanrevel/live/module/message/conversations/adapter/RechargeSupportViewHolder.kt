/*
 * Displays the recharge-support row with an unread badge and opens a support session when tapped.
 * findViews finds the host activity, bindViewData stores the entry and its count, and onClick
 * starts initialization. The callback later reads the stored count to choose which update to run.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.activity.BaseActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.BadgeCounter
import com.lanrevel.live.app.sdks.AiHelpSdk
import com.lanrevel.live.databinding.ItemRechargeSupportBinding
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.message.conversations.ConversationEntry

class RechargeSupportViewHolder : ItemViewFactory<ConversationEntry>, View.OnClickListener {
    private lateinit var itemRechargeSupportBinding: ItemRechargeSupportBinding
    private var item: ConversationEntry? = null
    /**
     * This is null when the row's context is not a BaseActivity. In that case no progress is
     * shown, and onPaymentResult returns early.
     */
    private var activity: BaseActivity? = null

    override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
        return inflater.inflate(R.layout.item_recharge_support, parentView, false)
    }

    override fun findViews(viewContainer: View, position: Int) {
        itemRechargeSupportBinding = ItemRechargeSupportBinding.bind(viewContainer)
        if (itemRechargeSupportBinding.root.context is BaseActivity) {
            activity = itemRechargeSupportBinding.root.context as BaseActivity
        }
        viewContainer.setOnClickListener(this)
    }

    override fun bindViewData(position: Int, model: ConversationEntry, index: Int) {
        // The text is set even when the badge is hidden. For example, 3 shows "3", and 0 sets the
        // badge to GONE.
        itemRechargeSupportBinding.unReadCount.visibility = if (model.unreadCount > 0) View.VISIBLE else View.GONE
        itemRechargeSupportBinding.unReadCount.text = model.unreadCount.toString()
        item = model
    }

    override fun onClick(v: View) {
        activity?.showProgress(false)
        // The activity may be null here. The current user's id and name are read at tap time, not
        // at bind time.
        AiHelpSdk.getInstance().initialize(
            activity,
            SessionManager.currentUserId(), SessionManager.currentLoginUser().userName
        ) { o: Any ->
            onPaymentResult(o)
        }
    }

    /**
     * The callback argument is not used. The branch depends on the unread count from the last
     * bind: a count above 0 calls updateUserId and resets the visitor badge to 0, and otherwise
     * updateUserInfo runs.
     */
    private fun onPaymentResult(o: Any?) {
        val activity = activity ?: return
        activity.hideProgress()
        if ((item?.unreadCount ?: 0) > 0) {
            AiHelpSdk.getInstance().updateUserId()
            BadgeCounter.getInstance().setVisitors(0)
        } else {
            AiHelpSdk.getInstance().updateUserInfo()
        }
    }
}
