/*
 * Shows a growing list of chat messages in a RecyclerView, using a system layout for messages
 * flagged isSystem and a regular layout for the rest. getItemViewType picks view type 0 or 1 from
 * the flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on
 * the holder class. Messages enter only through addData, which notifies a single insertion at the
 * end.
 */
package com.lanrevel.live.module.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.data.model.chat.ChatMsg
import com.lanrevel.live.databinding.ItemChatMsgBinding
import com.lanrevel.live.databinding.ItemSystemChatMsgBinding
import com.lanrevel.live.util.ResourceUtils

class VideoChatMessageAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Messages are kept in arrival order; this adapter only appends to the list.
     */
    private val mutableList = ArrayList<ChatMsg>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_system_chat_msg, parent, false)
            viewHolder = SystemVideoChatViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_msg, parent, false)
            viewHolder = VideoChatViewHolder(view)
        }
        return viewHolder
    }

    /**
     * 0 selects the system layout in onCreateViewHolder; every other message gets 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mutableList[position].isSystem) 0 else 1
    }

    fun addData(msg: ChatMsg) {
        mutableList.add(msg)
        // After the append, itemCount already includes the new message, so with 3 messages before
        // the call the insertion is notified at index 3.
        notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    /**
     * The holder class, not the view type, decides which binder runs; both receive the ChatMsg at
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoChatViewHolder) {
            holder.bindViewData(position, mutableList[position])
        } else if (holder is SystemVideoChatViewHolder) {
            holder.bindViewData(position, mutableList[position])
        }
    }

    inner class VideoChatViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private val itemChatMsgBinding: ItemChatMsgBinding = ItemChatMsgBinding.bind(itemView)

        fun bindViewData(position: Int, model: ChatMsg) {
            itemChatMsgBinding.tvMsgContent.text = model.content
            // The text color depends on isSender and is set on every bind, so a recycled view does
            // not keep the previous message's color.
            itemChatMsgBinding.tvMsgContent.setTextColor(if (model.isSender) ResourceUtils.getColor(R.color.white100) else -0x1)
        }
    }

    inner class SystemVideoChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemChatMsgBinding: ItemSystemChatMsgBinding = ItemSystemChatMsgBinding.bind(itemView)

        fun bindViewData(position: Int, model: ChatMsg) {
            itemChatMsgBinding.text.text = model.content
        }
    }
}
