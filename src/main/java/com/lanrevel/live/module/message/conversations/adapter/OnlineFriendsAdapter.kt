/*
 * Shows a list of users, each with an avatar and a name, and opens a user's detail screen when the
 * avatar is tapped. The adapter has one view type, so every item uses FriendViewHolder. That
 * holder binds views in findViews, then fills them and sets the avatar click on each bind.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.databinding.ItemFriendRequestItemBinding
import com.lanrevel.live.module.base.AbstractAdapter
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.detail.DetailFragment

class OnlineFriendsAdapter constructor(context: Context?, data: List<User>) :
    AbstractAdapter<User>(context, data) {
    /**
     * Every position returns 0, so only one holder kind is ever created.
     */
    override fun getItemViewType(position: Int, user: User): Int {
        return 0
    }

    override fun createViewHolder(viewType: Int): ItemViewFactory<*> {
        return FriendViewHolder()
    }

    class FriendViewHolder : ItemViewFactory<User> {
        /**
         * This is null until findViews runs, and the !! calls in bindViewData depend on that
         * order.
         */
        private var binding: ItemFriendRequestItemBinding? = null

        override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
            return inflater.inflate(R.layout.item_friend_request_item, parentView, false)
        }

        override fun findViews(viewContainer: View, position: Int) {
            binding = ItemFriendRequestItemBinding.bind(viewContainer)
        }

        override fun bindViewData(position: Int, model: User, index: Int) {
            // TextUtils.isEmpty is true for both null and "", so the image is set only when a real
            // avatar string exists.
            if (!TextUtils.isEmpty(model.avatar))
                binding!!.ivFriendLogo.setImageURI(model.avatar)
            binding!!.tvName.text = model.userName
            // The listener is replaced on each bind so that it captures the current model. Without
            // this, a recycled view would open the user it showed before.
            binding!!.ivFriendLogo.setOnClickListener { v: View ->
                openDetail(model, v)
            }
        }

        private fun openDetail(model: User, view: View) {
            // The detail bundle is built from userId alone. The value 4 is passed to
            // HostActivity.launch unchanged.
            HostActivity.launch(view.context, 4, DetailFragment.createBundle(model.userId))
        }
    }
}
