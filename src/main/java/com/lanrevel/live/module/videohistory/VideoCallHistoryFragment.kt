/*
 * Shows a list of past video calls loaded through the call-history API, removing any row whose
 * caller is in the local block table before the rows reach the list base class. While attached,
 * the fragment listens on the event poster and the MQTT callback list. A UserIdentity event
 * reloads the whole list, and an anchor state update changes one row and redraws only that row.
 * Each row is drawn by the inner holder, which also opens the caller's detail page on tap.
 */
package com.lanrevel.live.module.videohistory

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.local.db.BlockUser
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.data.model.match.VideoHistoryInfo
import com.lanrevel.live.databinding.ItemVideoHistoryBinding
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.helper.MqttConnectionHelper
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.TimeFormatUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.network.RetrofitClient
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频通话历史记录页面
 */
class VideoCallHistoryFragment : RecycleViewFragment<VideoHistoryInfo, BaseMarker>(), MqttConnectionHelper.FragmentCallback {
    override fun createTitleView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_default_title, container, false)
    }

    override fun onAnchorStateUpdate(uid: String, uState: Int, unionCode: String) {
        // Only the first row whose caller id matches is updated, even if the same user appears in
        // several rows.
        val vhi: VideoHistoryInfo? = getListSource()!!.find { uid == it.callUserInfo?.userId }
        // An unchanged state is skipped so that no redundant redraw happens.
        if (vhi != null && vhi.getState() != uState) {
            vhi.setState(uState)
            val index: Int = getListSource()!!.indexOf(vhi)
            if (index < 0)
                return

            adapter?.notifyItemChanged(index)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with removal in onDetach, so no event or MQTT callback
        // reaches a detached fragment.
        EventPoster.register(this)//注册事件
        MqttConnectionHelper.addCallback(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)//注销事件
        MqttConnectionHelper.removeCallback(this)
    }

    //收到用户被举报的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(event: UserIdentity) {
        // A full refresh runs requestListData again, so the block filter is applied to the new
        // data.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar?.setTbTitle(R.string.user_profile_item_video_call_history)
    }

    override fun requestListData(loadMore: Boolean, loadType: Int, itemId: Int): ApiResponse<*> {
        var response: ApiResponse<ListItemData<VideoHistoryInfo>>? = null
        try {
            // execute() is a blocking Retrofit call, so this method must run off the main thread.
            response = RetrofitClient.getRetrofit().create(ApiService::class.java).fetchCallHistory(itemId, 20)
                .execute().body() as ApiResponse<ListItemData<VideoHistoryInfo>>?
        } catch (ex: Exception) {
            // If the request fails, response stays null and is replaced by an empty response
            // further down.
            ex.printStackTrace()
        }
        val callHistoryItems: MutableList<VideoHistoryInfo>? = response?.getData()?.getItems()
        if (callHistoryItems != null) {
            // The block list is read once per request, and each history item is then checked
            // against every blocked entry.
            val blockedUserList: List<BlockUser> = UserDatabase.instance.createBlockUserDao().getAllBlockUsers()
                //1.获取排除主播列表
            val iter = callHistoryItems.iterator()
            while (iter.hasNext()) {
                val info: VideoHistoryInfo = iter.next()
                // For example, with blocked ids [a, b], an item whose caller is a is removed. An
                // item with no caller info is removed only if some blocked entry has a null
                // userId.
                val anyBlockedUser: Boolean = blockedUserList.any { it.userId == info.getCallUserInfo()?.getUserId() }
                if (anyBlockedUser)
                    iter.remove()
            }
        }

        // A failed request or empty body becomes a response with error set to false, so a failure
        // shows as an empty page.
        if (response == null) {
            response = ApiResponse()
            response.setError(false)
        }
        return response
    }

    override fun createViewHolder(itemViewType: Int): ItemViewFactory<*> {
        // One holder type serves every view type.
        return VideoHistoryHolder()
    }

    inner class VideoHistoryHolder: ItemViewFactory<VideoHistoryInfo>, View.OnClickListener {
        private lateinit var binding: ItemVideoHistoryBinding
        private var currentItem: VideoHistoryInfo? = null

        override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
            return inflater.inflate(R.layout.item_video_history, parentView, false)
        }

        override fun findViews(viewContainer: View, viewType: Int) {
            // binding is lateinit, so findViews must run before bindViewData.
            binding = ItemVideoHistoryBinding.bind(viewContainer)
            viewContainer.setOnClickListener(this)
        }

        override fun bindViewData(position: Int, model: VideoHistoryInfo, itemViewType: Int) {
            // The model is kept so that onClick knows which caller was tapped.
            currentItem = model
            val callUserInfo = model.callUserInfo
            if (callUserInfo != null) {
                if (!TextUtils.isEmpty(callUserInfo.avatar)) {
                    binding.riv.setImageURI(callUserInfo.avatar)
                }
                binding.userName.text = callUserInfo.userName
                // Call times are in seconds and are multiplied by 1000 to get the milliseconds the
                // formatter takes.
                binding.lastTime.text = TimeFormatUtils.formatRelativeTime(model.chatStartTime * 1000, TimeFormatUtils.shortFormatter)
                when (callUserInfo.state) {
                    1 -> {//在线
                        binding.onlineStatus.setImageResource(R.drawable.shape_state_online)
                        binding.onlineStatus.visibility = View.VISIBLE
                    }

                    2 -> {//忙线
                        binding.onlineStatus.setImageResource(R.drawable.shape_state_busy)
                        binding.onlineStatus.visibility = View.VISIBLE
                    }

                    0 -> {//离线
                        binding.onlineStatus.setImageResource(R.drawable.shape_state_offline)
                        binding.onlineStatus.visibility = View.VISIBLE
                    }

                    else -> binding.onlineStatus.visibility = View.GONE//未知状态
                }
                binding.videoState.compoundDrawablePadding = ResourceUtils.dpToPx(2f)
                UiUtils.setDrawableLeft(binding.videoState, R.drawable.ic_duration)
                // abs keeps the length positive if the end time is before the start time. For
                // example, start 100 and end 190 give 90 seconds, passed on as 90000 ms.
                val delta = abs(model.chatEndTime - model.chatStartTime)
                binding.videoState.text = ResourceUtils.getStringRes(R.string.room_list_stream_time) + TimeFormatUtils.formatDuration(delta * 1000)
            }
        }

        override fun onClick(v: View) {
            currentItem?.run {
                callUserInfo?.run {
                    // Nothing happens if the row or its caller info is null.
                    HostActivity.launch(requireContext(), 4, DetailFragment.createBundle(userId))
                }
            }
        }
    }

    companion object {
        @JvmStatic

        fun createBundle(): Bundle = Bundle().apply {
            // These flags travel to the fragment through newInstance.
            putBoolean("arg_load_on_start", true)
            putBoolean("arg_need_refresh", true)
            putBoolean("NEED_LOAD_MORE", true)
        }

        @JvmStatic
        fun newInstance(args: Bundle?) = VideoCallHistoryFragment().run {
            arguments = args
            this
        }
    }
}
