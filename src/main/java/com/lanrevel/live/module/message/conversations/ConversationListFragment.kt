/*
 * Shows the chat conversation list, with a header row of online followed users, on top of a base
 * list fragment that calls requestHeaderData and requestListData. requestListData builds each page
 * by asking ImSdkManager for conversations and busy-waiting until the callback sets mCompleted. It
 * then fills in rank, avatar and name through a blocking HTTP call. Live updates from
 * observeConversations are merged into a copy of the list, sorted newest first and handed to
 * DiffCallbackUtil. Reward and native ad rows are placed after the custom service row. EventBus
 * and the bottom-bar listener are registered in onViewCreated and removed in onDestroy.
 */
package com.lanrevel.live.module.message.conversations

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.AccountEvent
import com.lanrevel.live.app.event.BadgeChangedEvent
import com.lanrevel.live.app.event.BadgeCounter
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.IdleEvent
import com.lanrevel.live.app.event.LoginEvent
import com.lanrevel.live.app.event.LogoutEvent
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.app.sdks.ImSdkManager
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.UserApi
import com.lanrevel.live.data.local.db.BlockUser
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.DiffCallbackUtil
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.message.conversations.adapter.AdViewHolder
import com.lanrevel.live.module.message.conversations.adapter.ContainerViewHolder
import com.lanrevel.live.module.message.conversations.adapter.ConversationViewHolder
import com.lanrevel.live.module.message.conversations.adapter.OnlineFriendsViewHolder
import com.lanrevel.live.module.message.conversations.adapter.RechargeSupportViewHolder
import com.lanrevel.live.module.ui.dialog.WatchAdRewardDialog
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.log.Logger
import com.lanrevel.live.util.network.RetrofitClient
import com.tencent.imsdk.v2.V2TIMConversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息聊天页面
 *
 */

class ConversationListFragment : RecycleViewFragment<ConversationEntry, BaseMarker>() {
    /**
     * Reset to false before each load and set to true by the conversation callback;
     * requestListData polls this flag until it flips.
     */
    private var mCompleted = false
    /**
     * Set by a "VideoCall" report event and used up by the next onResume, which then schedules one
     * quiet refresh.
     */
    private var mNeedResumeLoad = false
    /**
     * Posted with different delays from onResume, onActivityResult and conversation changes.
     */
    private val unReadCountRunnable = UnreadCountTask()

    /**
     * Paging cursor: -1 before any load, replaced by the value ImSdkManager reports after each
     * load; Long.MAX_VALUE ends paging (see isNeedLoadMore).
     */
    private var mNextSeq = -1L

    /**
     * Added to HomeActivity's bottom bar listeners; only the "CHAT" mode preloads the reward ad.
     */
    private val bottomBarListener: (String) -> Unit = { mode ->
        if (mode == "CHAT") {
            loadVideoAds()
        }
    }

    /**
     * 从list中找到和目标一样的最后一个index
     *
     * @param target    目标
     * @param srcList   列表
     * @return 结果
     */
    private fun findPosition(target: ConversationEntry, srcList: List<ConversationEntry>?): Int {
        if (srcList == null) return RecyclerView.NO_POSITION
        // Walks backwards from the end so the last match wins; after previous(), nextIndex() is
        // the index of the element just returned, e.g. [A, B, A] with target A gives 2.
        val iterator = srcList.listIterator(srcList.size)
        while (iterator.hasPrevious()) {
            val entry = iterator.previous()
            // A row matches only when both type and conversationId are equal.
            if (entry.type == target.type && entry.conversationId == target.conversationId) {
                return iterator.nextIndex()
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun getConversationList(isMore: Boolean, callback: (List<ConversationEntry>?) -> Unit) {
        // The first page always starts from sequence 0; later pages continue from the stored
        // cursor.
        val nextSeq = if (isMore) mNextSeq else 0L

        // The third lambda receives the cursor for the next page.
        ImSdkManager.loadConversations(nextSeq, callback) { mNextSeq = it }
    }

    /**
     * 请求在线状态
     *
     * @param list 会话列表
     */
    private fun getOnlineStatus(list: List<ConversationEntry>) {
        // Builds a "|"-joined id string with a trailing separator, e.g. two users give "u1|u2|".
        val userIds = StringBuilder()
        for (entry in list) {
            // The custom service row has no real user to look up.
            if ("CustomService" == entry.conversationId) {
                continue
            }
            userIds.append(entry.getUserId()).append("|")
        }

        // A page holding only the custom service row sends no request.
        if (userIds.isEmpty()) return

        try {
            // execute() is synchronous, so this blocks the calling thread until the response
            // arrives.
            val response =
                RetrofitClient.run {
                    retrofit.create(AnchorApiService::class.java)
                        .fetchUsersByIds(userIds.toString()).execute()
                }.body()
            if (ApiResponseHandler.handleApiError(response)) return
            // Each returned user updates only the first entry with the same id (case-insensitive);
            // the break leaves any later entry for that user untouched.
            response?.data?.forEach { user ->
                for (entry in list) {
                    if (user.userId.equals(entry.getUserId(), ignoreCase = true)) {
                        entry.rank = user.state
                        entry.setFaceUrl(user.avatar)
                        entry.showName = user.userName
                        break
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 插入广告
     *
     * @param item ad
     */
    private fun insertAdInfo(item: ConversationEntry) {
        // The adapter's backing list, changed in place below.
        val convList = getListSource()
        if (convList.isEmpty()) return

        // Positions are searched in a copy taken before any change, so they still match convList
        // at the moment of the first edit.
        val srcList = ArrayList(convList)
        val position = findPosition(item, srcList)
        // An ad that is already shown is replaced where it is instead of being added twice.
        if (position != RecyclerView.NO_POSITION) {
            convList[position] = item
            adapter?.notifyItemChanged(position)
            return
        }

        val index1 = findPosition(ConversationEntry.createCustomService(), srcList)
        // The reward ad goes right after the custom service row, or at the top when that row is
        // missing.
        if (item.conversationId == "ConversationRewardAD") {
            if (index1 == RecyclerView.NO_POSITION) {
                convList.add(0, item)
                adapter?.notifyItemInserted(1)
            } else {
                convList.add(index1 + 1, item)
                adapter?.notifyItemInserted(index1 + 1)
            }
        } else {
            // Other ads go after the reward ad, else after custom service, else first; e.g.
            // [CustomService, RewardAd, ...] gives index1 = 0, index2 = 1, insert at 2.
            val index2 = findPosition(ConversationEntry.createRewardAd(), srcList)
            if (index2 == RecyclerView.NO_POSITION) {
                var nextPosition = 0
                if (index1 != RecyclerView.NO_POSITION) {
                    nextPosition = index1 + 1
                }
                convList.add(nextPosition, item)
                adapter?.notifyItemInserted(nextPosition)
            } else {
                convList.add(index2 + 1, item)
                adapter?.notifyItemInserted(index2 + 1)
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    private fun loadVideoAds() {
        // The first callback adds the reward row when preloading succeeds; the second receives a
        // config, shows the reward dialog and removes the row.
        TopOnSdk.preloadRewardAd(requireActivity(), lifecycle, { result, _ ->
            if (result) {
                val item = ConversationEntry.createRewardAd()
                insertAdInfo(item)
            }
        }) { config ->
            WatchAdRewardDialog.newInstance(config)
                .show(childFragmentManager, "watchAdRewardDialog")
            removeAdInfo(ConversationEntry.createRewardAd())
        }
    }

    private fun onClickedAvatar(userId: String) {
        HostActivity.launch(
            requireContext(),
            4,
            DetailFragment.createBundle(userId)
        )
    }

    /**
     * 点击聊天会话列表
     *
     * @param entry 聊天会话
     */
    private fun onClickedConversation(entry: ConversationEntry) {
        // Request code 1; the result comes back through onActivityResult, which refreshes the
        // unread count.
        MessageChatActivity.buildConversationUri(entry.getUserId(), entry.showName, "").run {
            MessageChatActivity.startForResult(this@ConversationListFragment, 1, this)
        }
    }

    /**
     * 聊天会话 更新回调
     *
     * @param list     聊天列表
     * @param isOrigin true时全部作为新会话插入，false时合并到已有会话
     */
    private fun onConversationChanged(list: List<V2TIMConversation?>?, isOrigin: Boolean) {
        // Updates that arrive while the fragment is detached are dropped.
        if (mActivity == null) return

        if (list.isNullOrEmpty()) return

        Logger.d(TAG, "conversation list changed")
        // The unread count refresh is delayed by 300 ms.
        sendUiRunnable(unReadCountRunnable, 300L)

        val convList = getListSource()
        // Before the first page has loaded there is nothing to merge into; that first load fetches
        // the conversations itself.
        if (convList.isEmpty()) return

        // The merge works on a copy so convList still holds the old content for the diff at the
        // end.
        val newSrcList = ArrayList(convList)
        if (isOrigin) {
            list.forEach {
                // Conversations whose last message has timestamp 0, or that have no preview text,
                // are skipped; a null last message does not equal 0L and passes this check.
                if (it?.lastMessage?.timestamp == 0L) return@forEach
                val entry = ConversationEntry.fromConversation(it)
                if (entry.getLastMessageText().isNullOrEmpty()) return@forEach
                entry.rank = 1
                // Origin updates are added without a duplicate check; the final sort decides their
                // place.
                newSrcList.add(1, entry)
            }
        } else {
            list.forEach {
                if (it?.lastMessage?.timestamp == 0L) return@forEach
                val entry = ConversationEntry.fromConversation(it)
                if (entry.getLastMessageText().isNullOrEmpty()) return@forEach
                // A known conversation keeps the rank, avatar and name from the online-status
                // lookup, because a fresh entry built from the SDK conversation lacks them.
                val position = findPosition(entry, newSrcList)
                if (position == RecyclerView.NO_POSITION) {
                    entry.rank = 1
                    newSrcList.add(1, entry)
                } else {
                    val srcEntry = newSrcList[position]
                    entry.rank = srcEntry.rank
                    entry.setFaceUrl(srcEntry.getFaceUrl())
                    entry.showName = srcEntry.showName
                    newSrcList[position] = entry
                }
            }
        }

        // Newest timestamp2 first; the sort is stable, so the insert index only matters among
        // equal timestamps.
        newSrcList.sortWith { o1, o2 -> o2.timestamp2.compareTo(o1.timestamp2) }
        // Both the old list and the merged list go to DiffCallbackUtil together with the adapter.
        adapter?.let { DiffCallbackUtil.create(convList, newSrcList, it) }
    }

    /**
     * 删除会话成功后从列表移除
     *
     * @param userId 会话ID
     */
    private fun onDeleteSuccess(userId: String) {
        // If no entry matches, indexOfFirst gives -1 and nothing is removed.
        val index = getListSource().indexOfFirst { it.conversationId == userId }
        if (index >= 0) getListSource().removeAt(index)
        // The whole list is rebound and the success toast shown even when no row matched.
        adapter?.notifyDataSetChanged()
        ToastHelper.showShortToast(mActivity, R.string.delete_message_success)
    }

    private fun onLongClickedConversation(entry: ConversationEntry) {
        val activity = mActivity ?: return
        MaterialDialog.Builder(activity)
            .title(R.string.conversation_title)
            .items(R.array.conversation_actions)
            .itemsCallback { _, _, _, _ ->
                val conversationId = entry.conversationId
                // Any chosen action deletes the conversation, since the callback ignores which
                // item was picked; the id passed to onDeleteSuccess comes from the SDK callback.
                ImSdkManager.deleteConversation2(conversationId, true) {
                    onDeleteSuccess(it)
                }
                // Cleared as soon as the delete starts, before its callback runs.
                mNeedLoadMore = false
            }
            .build()
            .show()
    }

    /**
     * 移除广告
     *
     * @param ad 要移除的广告
     */
    private fun removeAdInfo(ad: ConversationEntry) {
        val convList = getListSource()
        if (convList.isEmpty()) return
        // Only an exact type and id match is removed; a missing ad does nothing.
        val position = findPosition(ad, ArrayList(convList))
        if (position != RecyclerView.NO_POSITION) {
            convList.removeAt(position)
            adapter?.notifyItemRemoved(position)
        }
    }

    override fun createHeaderViewHolder(): ItemViewFactory<Any>? {
        // The online-friends header holder is cast so it fits the base class's
        // ItemViewFactory<Any> slot.
        @Suppress("UNCHECKED_CAST")
        return OnlineFriendsViewHolder() as ItemViewFactory<Any>
    }

    override fun createViewHolder(viewType: Int): ItemViewFactory<*> {
        // View types follow getItemViewType: 1 custom service, 2 reward ad, 3 native ad container,
        // anything else a normal conversation.
        return when (viewType) {
            1 -> {
                RechargeSupportViewHolder()
            }
            2 -> {
                AdViewHolder()
            }

            3 -> {
                ContainerViewHolder()
            }

            else -> ConversationViewHolder(
                { onLongClickedConversation(it) },
                { onClickedAvatar(it.getUserId()) },
                { onClickedConversation(it) }
            )
        }
    }

    override fun isNeedLoadMore(): Boolean {
        // More pages are requested until the SDK cursor reaches Long.MAX_VALUE.
        return mNextSeq != Long.MAX_VALUE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from a chat refreshes the unread count without delay.
        sendUiRunnable(unReadCountRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventPoster.unregister(this)
        //解绑底部栏点击监听
        (activity as? HomeActivity)?.bottomBarClickListeners?.remove(bottomBarListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent?) {
        // After login the refresh waits 1000 ms.
        sendUiRunnable({ refreshDataWithoutLoading() }, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent?) {
        refreshDataWithoutLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotice(noticeEvent: BadgeChangedEvent?) {
        // A visitor count of zero leaves the row unchanged; otherwise only a first row of type
        // -100 takes the new count.
        if (BadgeCounter.getInstance().visitors == 0) return
        val convList = getListSource()
        if (convList.isEmpty()) return
        if (convList[0].type == -100) {
            convList[0].unreadCount = BadgeCounter.getInstance().visitors
            adapter?.notifyItemChanged(0)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: UserIdentity) {
        // A VideoCall report also schedules a quiet refresh on the next resume, besides the
        // refresh after blocking.
        if ("VideoCall" == reportEvent.name) {
            mNeedResumeLoad = true
        }
        ImSdkManager.blockUser(reportEvent.getUserId()) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        sendUiRunnable(unReadCountRunnable, 200L)
        if (mNeedResumeLoad) {
            // The flag is cleared whether or not a refresh was scheduled.
            sendUiRunnable({ refreshDataWithoutLoading() }, 500L)
        }
        mNeedResumeLoad = false

        // A native ad is loaded on every resume; insertAdInfo replaces an existing native row
        // instead of adding a second one.
        TopOnSdk.loadNativeAdThree(requireActivity(),lifecycle) { offer ->
            val nativeAd = ConversationEntry.createNativeAd(offer)
            insertAdInfo(nativeAd)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimLoginEvent(idleEvent: IdleEvent?) {
        refreshDataWithoutLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAccountChangeEvent(accountEvent: AccountEvent) {
        // Events about the user's own account are ignored; others refresh only when the account is
        // paid.
        if ("mine" == accountEvent.userKey) {
            return
        }
        if (accountEvent.account.isPaid) {
            refreshDataWithoutLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventPoster.register(this)
        //增加底部栏点击监听,切换到聊天时加载激励视频广告
        (activity as? HomeActivity)?.bottomBarClickListeners?.add(bottomBarListener)

        // Every SDK conversation change runs through onConversationChanged.
        ImSdkManager.observeConversations { list, isOrigin ->
            onConversationChanged(list, isOrigin)
        }
    }

    override fun preHandleSuccessResponse(response: ApiResponse<*>) {
        super.preHandleSuccessResponse(response)
        //如果第一个用户没有ID(头部数据为空时会默认增加一个空用户对象),则清空数据
        if (TextUtils.isEmpty((response.data as List<User>)[0].userId)) {
            // Indexing [0] relies on requestHeaderData never returning an empty list, since it
            // adds a placeholder User when no one is found.
            @Suppress("UNCHECKED_CAST")
            (response as ApiResponse<List<User>>).data = ArrayList()
        }
    }

    override fun requestHeaderData(refresh: Boolean): ApiResponse<*> {
        val data = ArrayList<User>()
        val result: ApiResponse<ArrayList<User>> = ApiResponse<ArrayList<User>>().apply {
            this.setError(false)
            this.data = data
        }

        try {
            // The block list is read from the local database before the network call.
            val blockUserDao = UserDatabase.instance.createBlockUserDao()
            val allBlockUserList: List<BlockUser> = blockUserDao.getAllBlockUsers()
            val response: ApiResponse<ListItemData<User>>? =
                RetrofitClient.run {
                    // Only the first page of 30 follows is fetched, synchronously.
                    retrofit.create(UserApi::class.java).getFollows(30, 1).execute().body()
                }
            if (response != null) {
                val items: List<User>? = response.data?.items
                if (items != null) {
                    //只保留在线且未被屏蔽的用户
                    val list = items.filter { user: User ->
                        user.state == 1 && allBlockUserList.all { blockUser -> blockUser.userId != user.userId }
                    }
                    // Keeps only users with state 1 whose id is not in the block list.
                    data.addAll(list)
                }
            }
        } catch (ex: Exception) {
            // On failure, whatever users were already added are kept.
            ex.printStackTrace()
        }
        if (data.isEmpty()) {
            // The placeholder keeps the header non-empty; preHandleSuccessResponse later swaps it
            // for an empty list.
            data.add(User())
        }
        return result
    }

    override fun requestListData(refresh: Boolean, pageSize: Int, page: Int): ApiResponse<*> {
        // When logged out the page has null data but no error.
        if (!SessionManager.isLoggedIn()) {
            return ApiResponse<ArrayList<ConversationEntry>>().apply {
                this.data = null
                this.setError(false)
            }
        }

        // Must be cleared before the load starts so the wait loop below waits for this load's
        // callback.
        mCompleted = false
        val apiResponse = ApiResponse<ArrayList<ConversationEntry>>()

        val conversations = ArrayList<ConversationEntry>()

        // Page 1 starts with the custom service row and, if ready, the reward ad; later pages hold
        // conversations only.
        if (page == 1) {
            val customService: ConversationEntry = ConversationEntry.createCustomService()
            conversations.add(customService)

            //激励广告已就绪时加入激励广告入口
            if (TopOnSdk.isRewardAdReady()) {
                val rewardAd = ConversationEntry.createRewardAd()
                conversations.add(rewardAd)
            }

            getConversationList(false) {
                mCompleted = true
                if (!it.isNullOrEmpty()) {
                    conversations.addAll(it)
                }
            }

        } else {
            getConversationList(true) {
                mCompleted = true
                if (!it.isNullOrEmpty()) {
                    conversations.addAll(it)
                }
            }
        }

        // Polls every 100 ms with no timeout; it returns only after the callback has run.
        while (!mCompleted) {
            SystemClock.sleep(100)
        }
        // Fills in every row except custom service, the ad row included, before the page is
        // returned.
        getOnlineStatus(conversations)

        apiResponse.data = conversations
        apiResponse.setError(false)
        return apiResponse

    }

    override fun getItemViewType(position: Int, entry: ConversationEntry): Int {
        // The custom service, reward ad and native ad rows are known by fixed conversation ids.
        return when (entry.conversationId) {
            "CustomService" -> 1
            "ConversationRewardAD" -> 2
            "ConversationNativeAD" -> 3

            else -> 0
        }
    }

    companion object {
        private const val TAG = "ConversationListFragment"

        @JvmStatic
        fun newInstance() = create()

        fun create(): ConversationListFragment {
            val args = Bundle()
            // Every instance starts with these three argument flags set to true.
            args.putBoolean("arg_load_on_start", true)
            args.putBoolean("arg_need_refresh", true)
            args.putBoolean("NEED_LOAD_MORE", true)

            return ConversationListFragment().apply {
                arguments = args
            }
        }
    }

}
