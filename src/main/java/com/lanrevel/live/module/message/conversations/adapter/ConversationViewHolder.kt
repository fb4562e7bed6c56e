/*
 * Fills a conversation row with avatar, name, last message, relative time and an unread badge, and
 * sends taps to three caller-supplied callbacks. bindViewData stores the entry in item. The click
 * and long-click listeners set up once in findViews read item, so every event acts on the most
 * recently bound entry.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.databinding.ItemConversationBinding
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.message.conversations.ConversationEntry
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.TimeFormatUtils

class ConversationViewHolder(
    longClick: (ConversationEntry) -> Unit,
    avtarClick: (ConversationEntry) -> Unit,
    itemClick: (ConversationEntry) -> Unit
) : ItemViewFactory<ConversationEntry>, View.OnLongClickListener, View.OnClickListener {
    /**
     * These three are assigned from the constructor parameters in the init block at the end of the
     * class.
     */
    val longClick: (ConversationEntry) -> Unit
    val avatarClick: (ConversationEntry) -> Unit
    val itemClick: (ConversationEntry) -> Unit

    private lateinit var binding: ItemConversationBinding
    /**
     * This stays null until the first bind. Any click or long click that comes earlier is ignored.
     */
    private var item: ConversationEntry? = null

    override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
        return inflater.inflate(R.layout.item_conversation, parentView, false)
    }

    override fun findViews(viewContainer: View, position: Int) {
        binding = ItemConversationBinding.bind(viewContainer)
        viewContainer.setOnClickListener(this)
        viewContainer.setOnLongClickListener(this)
        binding.icon.setOnClickListener(this)
    }

    override fun bindViewData(position: Int, model: ConversationEntry, index: Int) {
        item = model
        // A null faceUrl leaves the icon showing whatever image it already had.
        model.faceUrl?.let { binding.icon.setImageURI(it) }
        binding.userName.text = model.showName
        binding.lastMessage.text = model.lastMessageText
        // The time comes from timestamp2 and is formatted relative to now, with fullFormatter
        // passed as the format to use.
        binding.messageTime.text = TimeFormatUtils.formatRelativeTime(
            model.timestamp2,
            TimeFormatUtils.fullFormatter
        )
        // For example, 5 unread gives a visible badge with formatted text, while 0 or a negative
        // count hides it with GONE, which takes up no space.
        if (model.unreadCount > 0) {
            binding.unReadCount.text = AppUtils.formatCappedCount(model.unreadCount, 2)
            binding.unReadCount.visibility = View.VISIBLE
        } else {
            binding.unReadCount.visibility = View.GONE
        }
        // The VIP marker is hidden on every bind, whatever the entry holds.
        binding.ivVip.visibility = View.GONE
        // the status icon is chosen per status but kept hidden
        when (model.rank) {
            // Any rank other than 0, 1 or 2 goes to the empty else branch and leaves the icon and
            // its visibility as last set.
            0 -> {
                binding.onlineStatus.setImageResource(2131231964)
                binding.onlineStatus.visibility = View.GONE
            }
            1 -> {
                binding.onlineStatus.setImageResource(2131231965)
                binding.onlineStatus.visibility = View.GONE
            }
            2 -> {
                binding.onlineStatus.setImageResource(2131231963)
                binding.onlineStatus.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Returning true consumes the long press, so the click does not also fire on release.
     */
    override fun onLongClick(v: View): Boolean {
        item?.let { longClick(it) }
        return true
    }

    override fun onClick(v: View) {
        // The row and binding.icon both send clicks here. This id check alone decides between
        // avatarClick and itemClick.
        if (v.id == androidx.media.R.id.icon) {
            item?.let { avatarClick(it) }
        } else item?.let { itemClick(it) }
    }

    /**
     * Copies the constructor parameters into the public vals, so callers can read them back.
     */
    init {
        this.longClick = longClick
        this.avatarClick = avtarClick
        this.itemClick = itemClick
    }
}
