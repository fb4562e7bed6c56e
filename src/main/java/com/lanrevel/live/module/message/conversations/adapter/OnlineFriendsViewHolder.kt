/*
 * Displays the "online friends" header row. It holds a title and a nested horizontal list, and
 * both are hidden when the list of users is empty. bindViewData chooses between hiding the section
 * and filling the nested list.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrevel.live.R
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.databinding.ItemOnlineFriendsBinding
import com.lanrevel.live.module.base.ItemViewFactory

class OnlineFriendsViewHolder : ItemViewFactory<List<User>> {
    private var binding: ItemOnlineFriendsBinding? = null

    override fun createView(inflater: LayoutInflater, parentView: ViewGroup?): View {
        return inflater.inflate(R.layout.item_online_friends, parentView, false)
    }

    override fun findViews(viewContainer: View, position: Int) {
        // findViews must run before bindViewData, or the !! calls throw.
        binding = ItemOnlineFriendsBinding.bind(viewContainer)
    }

    override fun bindViewData(position: Int, model: List<User>, index: Int) {
        // An empty list sets both views to GONE, so the section takes no space. A list of, say, 3
        // users shows both and hands all 3 to a new adapter.
        if (model.isEmpty()) {
            binding!!.orv.visibility = View.GONE
            binding!!.tvFriendTitle.visibility = View.GONE
        } else {
            binding!!.orv.visibility = View.VISIBLE
            binding!!.tvFriendTitle.visibility = View.VISIBLE
            // A new horizontal, non-reversed layout manager and a new adapter are attached on
            // every bind. The nested list always reflects the latest model.
            binding!!.orv.layoutManager = LinearLayoutManager(binding!!.orv.context, LinearLayoutManager.HORIZONTAL, false)
            binding!!.orv.adapter = OnlineFriendsAdapter(binding!!.orv.context, model)
        }
    }
}
