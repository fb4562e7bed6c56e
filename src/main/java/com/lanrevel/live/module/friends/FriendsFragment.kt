/*
 * Shows the followed anchors as a paged list, fetching 20 per page and dropping any user stored in
 * the local block list. Presence updates from MqttConnectionHelper change one row's state in
 * place, while FollowChangeEvent and UserIdentity events reload the whole list. Each row's button
 * starts a call when the anchor's state is 1 and opens a chat otherwise; tapping the row opens the
 * anchor's detail page. Event and MQTT subscriptions last from onAttach to onDetach.
 */
package com.lanrevel.live.module.friends

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.FollowChangeEvent
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.UserApi
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.databinding.ItemFriendBinding
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.helper.MqttConnectionHelper
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.util.DateUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.network.RetrofitClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendsFragment : RecycleViewFragment<AnchorInfo, BaseMarker>(),
    MqttConnectionHelper.FragmentCallback {
    override fun createViewHolder(position: Int): ItemViewFactory<*> {
        return FriendViewHolder()
    }

    override fun onAnchorStateUpdate(uid: String, state: Int, unionCode: String) {
        // Matches by userId. Nothing happens when the user is absent or the state is unchanged, so
        // repeated identical updates redraw no rows.
        val user = getListSource()!!.find { anchor -> uid == anchor.userId }
        if (user != null && user.state != state) {
            user.state = state
            // indexOf relies on AnchorInfo equality; the guard keeps a -1 index away from the
            // adapter.
            val index: Int = getListSource()!!.indexOf(user)
            if (index < 0) return
            if (adapter != null) adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Paired with the removals in onDetach, so events and MQTT callbacks arrive only while the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventPoster.register(this)
        MqttConnectionHelper.addCallback(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)
        MqttConnectionHelper.removeCallback(this)
    }

    /**
     * Both handlers run on the main thread and ignore the payload, reloading the whole list
     * through refreshData rather than patching one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedFollowEvent(reportEvent: FollowChangeEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(userIdentity: UserIdentity?) {
        refreshData()
    }

    inner class FriendViewHolder : ItemViewFactory<AnchorInfo>,
        View.OnClickListener {
        private lateinit var binding: ItemFriendBinding

        /**
         * The model from the latest bind. onClick reads it so a recycled row acts on the anchor it
         * currently shows, and ignores clicks before the first bind.
         */
        private var anchor : AnchorInfo? = null

        override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
            return inflater.inflate(R.layout.item_friend, parentView, false)
        }

        override fun findViews(viewContainer: View, position: Int) {
            binding = ItemFriendBinding.bind(viewContainer)
            // The row and the action button share this listener; onClick tells them apart by view
            // id.
            viewContainer.setOnClickListener(this)
            binding.btAction.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bindViewData(position: Int, model: AnchorInfo, extra: Int) {
            this.anchor = model
            binding.ivFriendLogo.setImageURI(model.avatar)
            binding.tvNickname.text = model.userName
            binding.clGender.visibility = View.VISIBLE
            // A gender of 2 picks the female badge; any other value gets the male one.
            if (model.gender == 2) {
                binding.clGender.setBackgroundResource(R.drawable.bg_female)
                binding.ivGender.setImageResource(R.drawable.ic_sex_female)
            } else {
                binding.clGender.setBackgroundResource(R.drawable.bg_male)
                binding.ivGender.setImageResource(R.drawable.ic_sex_male)
            }
            if (TextUtils.isEmpty(model.country)) {
                binding.tvCountry.visibility = View.GONE
            } else {
                binding.tvCountry.text = model.country
                binding.tvCountry.visibility = View.VISIBLE
            }
            val age = DateUtils.getAgeYears(model.birthday)
            // A positive age is shown next to the gender icon with 3 dp left padding. Otherwise
            // the age text is hidden and the left padding becomes 4 dp; the right padding stays 3
            // dp either way.
            if (age > 0) {
                binding.clGender.setPadding(
                    ResourceUtils.dpToPx(3f),
                    0,
                    ResourceUtils.dpToPx(3f),
                    0
                )
                binding.tvGender.visibility = View.VISIBLE
                binding.tvGender.text = age.toString()
            } else {
                binding.clGender.setPadding(
                    ResourceUtils.dpToPx(4f),
                    0,
                    ResourceUtils.dpToPx(3f),
                    0
                )
                binding.tvGender.visibility = View.GONE
            }
            when (model.state) {
                0 -> {
                    binding.onlineStatus.setImageResource(R.drawable.ic_me_anchor_status_offline)
                    binding.onlineStatus.visibility = View.VISIBLE
                }
                1 -> {
                    binding.onlineStatus.setImageResource(R.drawable.ic_me_anchor_status_online)
                    binding.onlineStatus.visibility = View.VISIBLE
                }
                2 -> {
                    binding.onlineStatus.setImageResource(R.drawable.ic_me_anchor_status_talk)
                    binding.onlineStatus.visibility = View.VISIBLE
                }
            }
            // Uses the same state-1 test as onClick, so the icon matches the action: call when the
            // state is 1, chat otherwise.
            binding.btAction.setImageResource(
                if (model.state == 1) R.drawable.ic_call_answer else R.drawable.ic_message_black_24dp)
        }

        override fun onClick(v: View) {
            val target = anchor ?: return
            val fragment = this@FriendsFragment
            if (v.id == R.id.bt_action) {
                if (target.state == 1) {
                    val context = fragment.requireContext()
                    LiveActivity.makeCall(context, target)
                } else {
                    MessageChatActivity.startForResult(fragment, 2, MessageChatActivity.buildConversationUri(target.userId, target.userName, ""))
                }
            } else {
                HostActivity.launch(fragment.requireContext(), 4, DetailFragment.createBundle(target.userId))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FriendsFragment {
            val bundle = Bundle()
            // Builds the fragment with arg_load_on_start set to true in its arguments.
            bundle.putBoolean("arg_load_on_start", true)
            val fragment = FriendsFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Runs the request synchronously with Call.execute, so it blocks the calling thread. A thrown
     * exception is printed and then treated like a missing body.
     */
    override fun requestListData(
        refresh: Boolean,
        extra: Int,
        page: Int
    ): ApiResponse<*> {
        var response: ApiResponse<ListItemData<AnchorInfo>>? = null
        try {
            val call =
                RetrofitClient.getRetrofit().create(UserApi::class.java).getFollowedAnchors(
                        page, 20)
            response = call.execute().body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (response != null && response.data != null) {
            val items = response.data?.items
            if (items != null) {
                val iterator = items.iterator()
                // The block list is read once per page, and every item is checked against all of
                // it. Matches are removed in place through the iterator, so a page can return
                // fewer than 20 items.
                val blocks = UserDatabase.instance.createBlockUserDao().getAllBlockUsers()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val founded = blocks.find { block -> block.userId == next.userId }
                    if (founded != null) {
                        iterator.remove()
                    }
                }
            }
        }
        // A null response becomes an empty one flagged as an error with no data; a response that
        // arrived with null data is returned unchanged.
        if (response == null) {
            response = ApiResponse<ListItemData<AnchorInfo>>()
            response.setError(true)
            response.setData(null)
        }
        return response
    }
}
