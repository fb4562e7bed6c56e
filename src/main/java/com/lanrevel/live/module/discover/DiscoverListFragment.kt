/*
 * Shows a paged, two-column staggered grid of anchors for one discovery category, fetching twenty
 * per page from the anchor API and dropping users on the local block list. requestListData makes
 * the network call, puts state 1 items first, then state 2, then the rest, and filters out blocked
 * users before AnchorViewHolder binds each item. MQTT state updates change a single item in place,
 * while report events and taps on the discover tab of the bottom bar reload the whole list.
 * Listeners are added in onAttach and removed in onDetach, so they live only while the fragment is
 * attached.
 */
package com.lanrevel.live.module.discover

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.databinding.ItemUserInfoBinding
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.helper.MqttConnectionHelper
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.util.DateUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.network.RetrofitClient
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverListFragment : RecycleViewFragment<AnchorInfo, BaseMarker>(),
    MqttConnectionHelper.FragmentCallback {
    companion object {
        @JvmStatic
        fun newInstance(type: String?): DiscoverListFragment {
            // The arguments turn on loading at start, refresh and load-more, and carry the
            // category. A null type ends up as "recommend" because onAttach reads it with that
            // default.
            return DiscoverListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_load_on_start", true)
                    putBoolean("arg_need_refresh", true)
                    putBoolean("NEED_LOAD_MORE", true)
                    putString("type", type)
                }
            }
        }
    }

    /**
     * Holds the category sent to fetchAnchors and reported to the parent on success. It is set in
     * onAttach.
     */
    private var mType: String? = null
    /**
     * Starts at construction and is reset in onPreRefreshRequest, so the bottom-bar throttle
     * counts from the last refresh request.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    /**
     * Kept in a field so that onDetach can remove the same lambda instance. A DISCOVER tap 25 s
     * after a refresh does nothing, and one at 31 s refreshes.
     */
    private val bottomBarListener: (String) -> Unit = { name ->
        if (name == "DISCOVER"
            && System.currentTimeMillis() - lastRefreshTime > TimeUnit.SECONDS.toMillis(30L)
        ) {
            refreshData()
        }
    }

    /**
     * Inner so that it can use the fragment's requireContext. It keeps the last bound model for
     * click handling.
     */
    inner class AnchorViewHolder : ItemViewFactory<AnchorInfo>, View.OnClickListener {
        private var model: AnchorInfo? = null
        private lateinit var binding: ItemUserInfoBinding

        /**
         * Prices 0..60 get no label, and 61..90 and 91..120 each pick their own string and
         * drawable pair. Any value outside 0..120 takes the last branch, so a price of 100 gets
         * the second pair and 150 gets the anchor_item_new pair.
         */
        private fun getLabel(unitPrice: Int): Pair<String, Drawable>? {
            return when (unitPrice) {
                in 0..60 -> null
                in 61..90 -> Pair(
                    ResourceUtils.getStringRes(2131820960),
                    ResourceUtils.getDrawable(2131231073)
                )

                in 91..120 -> Pair(
                    ResourceUtils.getStringRes(2131820679),
                    ResourceUtils.getDrawable(2131231026)
                )

                else -> Pair(
                    ResourceUtils.getStringRes(R.string.anchor_item_new),
                    ResourceUtils.getDrawable(R.drawable.anchor_label_new)
                )
            }
        }

        override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
            return inflater.inflate(R.layout.item_user_info, parentView, false)
        }

        /**
         * Each tile is half the screen width minus 24dp. At 1080px and density 3 that is
         * (1080-72)/2=504, so a viewType 1 tile is 509 tall and the others are 690. -1 is
         * MATCH_PARENT, and a 4dp margin goes on every side.
         */
        override fun findViews(viewContainer: View, viewType: Int) {
            binding = ItemUserInfoBinding.bind(viewContainer)
            val screenWidth = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(24f)) / 2
            val screenHeight = if (viewType == 1) screenWidth * 101 / 100 else screenWidth * 137 / 100
            val layoutParams = RecyclerView.LayoutParams(-1, screenHeight)
            val leftRightMargin = ResourceUtils.dpToPx(4f)
            layoutParams.setMargins(leftRightMargin, leftRightMargin, leftRightMargin,
                leftRightMargin
            )
            binding.root.layoutParams = layoutParams
            // Three views share this listener, and onClick tells them apart by id.
            binding.root.setOnClickListener(this)
            binding.btnCallAnchor.setOnClickListener(this)
            binding.llCallAnchor.setOnClickListener(this)
        }

        /**
         * States 1 and 2 differ only in flag, status text and colour; both show a call control and
         * a price label. Every other state hides the call controls and the label. The price comes
         * from UnitPriceCache by userId.
         */
        override fun bindViewData(position: Int, model: AnchorInfo, extra: Int) {
            this.model = model
            val userId = model.userId
            val unitPrice = UnitPriceCache.getPrice(userId)
            if (model.state == 1) {
                binding.anchorStatusFlag.setBackgroundResource(R.drawable.main_flag_bg_gree)
                binding.anchorStatusDes.setText(R.string.main_anchor_status_available)
                binding.anchorStatusDes.setTextColor(ResourceUtils.getColor(R.color.high_light_text))
                // If the balance covers the price, llCallAnchor shows; otherwise btnCallAnchor
                // does. Exactly one of the two is visible.
                if (AccountBalance.getInstance().canSpendGems(unitPrice)) {
                    binding.btnCallAnchor.setVisibility(View.GONE)
                    binding.llCallAnchor.setVisibility(View.VISIBLE)
                } else {
                    binding.btnCallAnchor.setVisibility(View.VISIBLE)
                    binding.llCallAnchor.setVisibility(View.GONE)
                }
                val labelPair = getLabel(unitPrice)
                if (labelPair != null) {
                    binding.tvLabel.setVisibility(View.VISIBLE)
                    binding.tvLabel.text = labelPair.first
                    binding.tvLabel.background = labelPair.second
                } else binding.tvLabel.setVisibility(View.GONE)
            } else if (model.state == 2) {
                binding.anchorStatusFlag.setBackgroundResource(2131231963)
                binding.anchorStatusDes.setText(R.string.main_anchor_status_busy)
                binding.anchorStatusDes.setTextColor(ResourceUtils.getColor(2131100103))
                if (AccountBalance.getInstance().canSpendGems(unitPrice)) {
                    binding.btnCallAnchor.setVisibility(View.GONE)
                    binding.llCallAnchor.setVisibility(View.VISIBLE)
                } else {
                    binding.btnCallAnchor.setVisibility(View.VISIBLE)
                    binding.llCallAnchor.setVisibility(View.GONE)
                }
                val labelPair = getLabel(unitPrice)
                if (labelPair != null) {
                    binding.tvLabel.setVisibility(View.VISIBLE)
                    binding.tvLabel.text = labelPair.first
                    binding.tvLabel.background = labelPair.second
                } else binding.tvLabel.setVisibility(View.GONE)
            } else {
                // Any state other than 1 or 2 uses the offline status text.
                binding.anchorStatusFlag.setBackgroundResource(2131231964)
                binding.anchorStatusDes.setText(R.string.main_anchor_status_offline)
                binding.anchorStatusDes.setTextColor(ResourceUtils.getColor(2131100104))
                binding.btnCallAnchor.setVisibility(View.GONE)
                binding.llCallAnchor.setVisibility(View.GONE)
                binding.tvLabel.setVisibility(View.GONE)
            }
            // The left icon is set only for gender 1 or 2 and is left unchanged for other values.
            // The background below treats every non-2 value the same way.
            if (model.gender == 2) {
                UiUtils.setDrawableLeft(binding.anchorAge, 2131231585)
            } else if (model.gender == 1) {
                UiUtils.setDrawableLeft(binding.anchorAge, 2131231613)
            }
            binding.anchorAge.setBackgroundResource(if (model.gender == 2) 2131230864 else 2131230865)
            val age = DateUtils.getAgeYears(model.birthday)
            // An age of zero or less shows blank text.
            if (age > 0) {
                binding.anchorAge.setText(age.toString())
            } else {
                binding.anchorAge.setText("")
            }
            if (TextUtils.isEmpty(model.country)) {
                binding.anchorCountry.setVisibility(View.GONE)
            } else {
                binding.anchorCountry.setVisibility(View.VISIBLE)
                binding.anchorCountry.setText(model.country)
            }
            if (TextUtils.isEmpty(model.about)) {
                binding.anchorDes.setVisibility(View.GONE)
            } else {
                binding.anchorDes.setVisibility(View.VISIBLE)
                binding.anchorDes.setText(model.about)
            }
            binding.anchorName.setText(model.userName)
            // The cover is used unless it is null or empty, in which case the avatar is used. When
            // both are missing, setImageURI is still called, with an empty string.
            val videoVar = if (model.cover.isNullOrEmpty()) model.avatar else model.cover
            if (!TextUtils.isEmpty(videoVar)) {
                binding.anchorImg.setImageURI(videoVar)
            } else {
                binding.anchorImg.setImageURI("")
            }
        }

        /**
         * Two specific view ids start a call through LiveActivity.makeCall, and any other click
         * opens the detail page with code 4. Clicks before the first bind do nothing.
         */
        override fun onClick(v: View) {
            if (v.id == 2131296792 || v.id == 2131297295) {
                if (model != null) {
                    LiveActivity.makeCall(requireContext(), model!!)
                    return
                }
                return
            }
            if (model != null) {
                HostActivity.launch(requireContext(), 4, DetailFragment.createBundle(model!!.userId))
            }
        }
    }

    /**
     * Ranks state 1 as 0, state 2 as 1 and all others as 2, in ascending order. It is applied only
     * to non-1 items, so there it puts state 2 ahead of the rest. sortedWith is stable, so items
     * of equal rank keep the server's order.
     */
    private fun compareByState(left: AnchorInfo, right: AnchorInfo): Int {
        val leftRank = when (left.state) {
            1 -> 0
            2 -> 1
            else -> 2
        }
        val rightRank = when (right.state) {
            1 -> 0
            2 -> 1
            else -> 2
        }
        return leftRank.compareTo(rightRank)
    }

    override fun createViewHolder(viewType: Int): ItemViewFactory<*> {
        return AnchorViewHolder()
    }

    override fun getItemViewType(position: Int, model: AnchorInfo): Int {
        // Only the first position gets viewType 1, which gives it the shorter tile height in
        // findViews.
        return if (position == 0) 1 else 0
    }

    /**
     * Matches the first item with this uid. An unknown uid or an unchanged state returns without a
     * redraw. Otherwise it mutates the shared model and notifies only that row.
     */
    override fun onAnchorStateUpdate(uid: String, state: Int, unionCode: String) {
        val matchedModel = getListSource()!!.find { it.userId == uid } ?: return
        if (matchedModel.state == state) return

        matchedModel.state = state
        val itemIndex = getListSource()!!.indexOf(matchedModel)
        if (itemIndex < 0) return

        adapter?.notifyItemChanged(itemIndex)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mType = arguments?.getString("type", "recommend")
        // Registration lets EventPoster deliver onReceivedReportEvent. The safe cast makes the
        // bottom-bar hookup a no-op when the host is not a HomeActivity.
        EventPoster.register(this)
        (activity as? HomeActivity)?.bottomBarClickListeners?.add(bottomBarListener)
        MqttConnectionHelper.addCallback(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)
        MqttConnectionHelper.removeCallback(this)
        (activity as? HomeActivity)?.bottomBarClickListeners?.remove(bottomBarListener)
    }

    override fun onPreRefreshRequest() {
        super.onPreRefreshRequest()
        // Resets the throttle used by bottomBarListener.
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Reloads the list for any UserIdentity event, delivered on the main thread. The event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(identity: UserIdentity?) {
        refreshData()
    }

    override fun preHandleSuccessResponse(response: ApiResponse<*>) {
        super.preHandleSuccessResponse(response)
        (parentFragment as? DiscoveryFragment)?.onRefreshSuccess(mType)
    }

    override fun requestListData(
        overwrite: Boolean, startIndex: Int, pageIndex: Int
    ): ApiResponse<*> {
        // execute() blocks the calling thread until the response arrives. An exception is printed
        // and becomes null, and both that and a null body lead to the "Occur error" response.
        val callback = try {
            val retrofiApi = RetrofitClient.retrofit()
            val anchorApiService = retrofiApi.create(AnchorApiService::class.java)
            anchorApiService.fetchAnchors(mType, pageIndex, 20).execute().body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A response without items is returned as it is.
        if (callback?.data?.items != null) {
            // Online anchors first, the rest ordered busy before offline
            val list = ArrayList<AnchorInfo>()
            // For example, states [2,1,0,1,2] become [1,1,2,2,0].
            list.addAll(callback.data.items.filter { it.state == 1 }.toList())
            list.addAll(
                callback.data.items.filter { it.state != 1 }
                    .sortedWith(Comparator { left, right ->
                        compareByState(left, right)
                    })
            )
            // The block list is read from the database for every page. Removal can leave a page
            // with fewer than 20 items.
            val iterator = list.iterator()
            val blockUsers = UserDatabase.instance.createBlockUserDao().getAllBlockUsers()
            while (iterator.hasNext()) {
                val anchorInfo = iterator.next()
                if (blockUsers.any { it.userId == anchorInfo.userId }) {
                    iterator.remove()
                }
            }
            // Swaps the reordered, filtered list into the response the base class receives.
            callback.data?.items = list
        }
        return callback ?: ApiResponse<Any>("Occur error")
    }

    override fun setupRecyclerview(recyclerView: RecyclerView?) {
        // Two vertical columns, so tiles of different heights stagger.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.layoutManager = manager
    }
}
