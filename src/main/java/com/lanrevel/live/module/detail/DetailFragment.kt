/*
 * Shows an anchor's profile page and keeps its online status current. doRequest makes blocking
 * Retrofit calls for the anchor's info and one page of photo albums, and merges the album URLs
 * into the info. handleSuccessResponse then fills the header, language and interest labels, photo
 * banner, video list, price, status rows and call button from that result. mAnchorInfo holds the
 * loaded anchor; the overflow menu, the follow callback and the MQTT status callback all read or
 * change it after loading. onAttach reads the uid and registers for the event bus and MQTT
 * callbacks, and onDetach undoes both.
 */
package com.lanrevel.live.module.detail

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lanrevel.live.R
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.activity.VideoPhotoActivity
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.anchor.Favourite
import com.lanrevel.live.databinding.FragmentDetailBinding
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.LoadingFragment
import com.lanrevel.live.module.detail.view.DetailBannerAdapter
import com.lanrevel.live.module.detail.view.FollowingView
import com.lanrevel.live.module.detail.view.ObservableScrollView
import com.lanrevel.live.module.helper.MqttConnectionHelper
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.module.ui.dialog.BlockConfirmDialog
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog
import com.lanrevel.live.module.ui.dialog.ReportDialog
import com.lanrevel.live.util.DateUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.ViewAnimator
import com.lanrevel.live.util.network.RetrofitClient
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class DetailFragment : LoadingFragment<BaseMarker>(), MqttConnectionHelper.FragmentCallback {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): DetailFragment {
            val fragment = DetailFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Builds the arguments for newInstance; only "uid" is read back by this class, in
         * onAttach, as the id used by doRequest.
         */
        @JvmStatic
        fun createBundle(uid: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putBoolean("transparent", true)
            bundle.putBoolean("arg_load_on_start", true)
            bundle.putBoolean("arg_need_refresh", false)
            return bundle
        }
    }

    /**
     * Assigned in createLoadedView; being lateinit, any use before that method runs throws.
     */
    internal lateinit var mBinding: FragmentDetailBinding
    /**
     * Null until handleSuccessResponse runs; the menu actions and onAnchorStateUpdate depend on it
     * being set.
     */
    private var mAnchorInfo: AnchorInfo? = null
    /**
     * Comes from the "uid" argument in onAttach and is sent as the anchor id in both requests of
     * doRequest; it is null if the bundle lacks that key.
     */
    private var mUid: String? = null

    /**
     * Fills the photo banner from the album URLs set in doRequest, falling back to the avatar
     * alone when there are none, so the banner always has at least one page.
     */
    private fun createDetailBanner(anchorInfo: AnchorInfo) {
        mBinding.header.banner.setVisibility(View.VISIBLE)
        val data: MutableList<String> = ArrayList<String>()
        val albums: MutableList<String?>? = anchorInfo.albums
        if (albums == null || albums.isEmpty()) {
            data.add(anchorInfo.avatar)
        } else {
            for (albumItem in anchorInfo.albums) {
                data.add(albumItem)
            }
        }
        // Tapping a page opens the full viewer with the whole list and the tapped position, so it
        // starts on the same photo; the lifecycle observer ties the banner to the view's
        // lifecycle, not the fragment's.
        mBinding.header.banner.setAdapter(DetailBannerAdapter(data).apply {
            setOnBannerListener { obj: Any?, position: Int ->
                VideoPhotoActivity.launch(requireContext(), position, data, anchorInfo)
            }
        }).addBannerLifecycleObserver(viewLifecycleOwner)
        mBinding.header.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so selecting the third of 5 pages shows "3/5".
                mBinding.header.tvBannerIndicator.setText("" + (position + 1) + "/" + data.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The first page is shown at start without a selection callback, so the initial text is
        // set here; with a single image the indicator is hidden.
        if (data.size > 1) {
            mBinding.header.tvBannerIndicator.setText("1/" + data.size)
        } else {
            mBinding.header.tvBannerIndicator.setVisibility(View.GONE)
        }
    }

    /**
     * Parses the tags JSON into Favourite groups on the IO dispatcher, then adds one label per
     * value on the main thread. The group name picks the icon and tint, for example a "Food" group
     * with values "Pizza" and "Sushi" gives two labels with the food icon and color; unknown names
     * use the "other" pair.
     */
    private fun createFavouriteLabels(anchorInfo: AnchorInfo) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val labels = ArrayList<Triple<String, Int, Int>>()
                val favourites: List<Favourite>? =
                    JSON.parseObject(anchorInfo.tags, FavouriteTypeRef())
                // A null parse result leaves labels empty, which hides the section below.
                favourites?.forEach { favourite ->
                    val (icon, color) = when (favourite.name) {
                        "Sports" -> Pair(R.drawable.ic_sports, R.color.sports)
                        "Travel" -> Pair(R.drawable.ic_travel, R.color.travel)
                        "Food" -> Pair(R.drawable.ic_food, R.color.food)
                        "Books" -> Pair(R.drawable.ic_books, R.color.books)
                        "Music" -> Pair(R.drawable.ic_music, R.color.music)
                        else -> Pair(R.drawable.ic_other, R.color.other)
                    }
                    favourite.values?.forEach {
                        labels.add(Triple(it, icon, color))
                    }
                }
                // Views are created and added only on the main dispatcher; the parsing above never
                // touches them.
                withContext(Dispatchers.Main) {
                    val inflater: LayoutInflater = LayoutInflater.from(requireContext())
                    labels.forEach { tagInfo ->
                        val tv: TextView = inflater.inflate(
                            R.layout.layout_favourite,
                            mBinding.header.fblFavourite,
                            false
                        ) as TextView
                        tv.text = tagInfo.first
                        tv.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), tagInfo.third)
                        UiUtils.setDrawableLeft(tv, tagInfo.second)
                        mBinding.header.fblFavourite.addView(tv)
                    }

                    // The section and its title are shown only when at least one value produced a
                    // label.
                    if (labels.isEmpty()) {
                        mBinding.header.fblFavourite.setVisibility(View.GONE)
                        mBinding.header.tvFavouriteLabel.setVisibility(View.GONE)
                    } else {
                        mBinding.header.fblFavourite.setVisibility(View.VISIBLE)
                        mBinding.header.tvFavouriteLabel.setVisibility(View.VISIBLE)
                    }
                }

            } catch (e: java.lang.Exception) {
                // Any parse or inflate failure hides the section; labels added before the failure
                // stay inside the hidden container.
                withContext(Dispatchers.Main) {
                    mBinding.header.fblFavourite.setVisibility(View.GONE)
                    mBinding.header.tvFavouriteLabel.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Turns the comma separated language codes into labels showing each language's name in the
     * device's default locale, for example "en,fr" shows "English" and "French" on an English
     * device.
     */
    private fun createLanguageLabels(anchorInfo: AnchorInfo) {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        val locales: List<String>? =
            anchorInfo.languages?.split(",".toRegex())
        locales?.forEach { code ->
            // 将语言代码转换为本地化语言名称
            var language: String? = null
            val locale = Locale.forLanguageTag(code)
            if (locale != null) {
                language = locale.getDisplayLanguage()
                // Codes with no display name, such as an empty entry, are skipped without a label.
                if (language == null || TextUtils.isEmpty(language)) return@forEach
            } else {
                return@forEach
            }

            val tv: TextView =
                inflater.inflate(R.layout.layout_language, mBinding.header.fblLanguage, false) as TextView
            tv.text = language
            mBinding.header.fblLanguage.addView(tv)
        }
        // Visibility follows the split list, not the number of labels actually added.
        if (locales == null || locales.isEmpty()) {
            mBinding.header.fblLanguage.setVisibility(View.GONE)
            mBinding.header.tvTitleLanguage.setVisibility(View.GONE)
        } else {
            mBinding.header.fblLanguage.setVisibility(View.VISIBLE)
            mBinding.header.tvTitleLanguage.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Adds the video list as a child into frContainer; state loss is allowed so a commit after the
     * state is saved does not throw. Each call adds another instance.
     */
    private fun createVideoListFragment(anchorInfo: AnchorInfo) {
        childFragmentManager.beginTransaction().apply {
            add(R.id.frContainer, VideosFragment.newInstance(anchorInfo))
        }.commitAllowingStateLoss()
    }

    /**
     * Applies the anchor state to one status row. It is used for both the toolbar and header rows
     * so the two stay the same. State 1 is online, 2 is busy and 0 is rest. Any other value hides
     * the row.
     */
    private fun setStatus(
        anchorInfo: AnchorInfo,
        container: View,
        statusIcon: ImageView,
        statusText: TextView
    ) {
        when (anchorInfo.state) {
            1 -> {
                container.setVisibility(View.VISIBLE)
                statusIcon.setImageResource(R.drawable.ic_anchor_status_online)
                statusText.setText(R.string.text_status_online)
                statusText.setTextColor(
                    ResourceUtils.getColor(
                        R.color.text_color_anchor_status_online
                    )
                )
            }
            2 -> {
                container.setVisibility(View.VISIBLE)
                statusIcon.setImageResource(R.drawable.ic_anchor_status_busy)
                statusText.setText(R.string.text_status_busy)
                statusText.setTextColor(
                    ResourceUtils.getColor(
                        R.color.text_color_anchor_status_rest
                    )
                )
            }
            0 -> {
                container.setVisibility(View.VISIBLE)
                statusIcon.setImageResource(R.drawable.ic_anchor_status_offline)
                statusText.setText(R.string.text_status_rest)
                statusText.setTextColor(
                    ResourceUtils.getColor(
                        R.color.text_color_anchor_status_offline
                    )
                )
            }
            else -> {
                container.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Creates mBinding; it has to run before onViewCreated and the response handler use the
     * binding.
     */
    override fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentDetailBinding.inflate(inflater, container, false)
        return mBinding.getRoot()
    }

    /**
     * Fetches the anchor info and then the album list with blocking calls. A null or error info
     * body is returned as is; album errors or missing items fall back to the info without album
     * URLs.
     */
    @Throws(Exception::class)
    override fun doRequest(): ApiResponse<*>? {
        try {
            val infoResp = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
                .fetchAnchorInfoAsync(this.mUid)
                .execute()
                .body()

            // Stops before the album request so an error response is passed on unchanged.
            if (infoResp == null || infoResp.isError) {
                return infoResp
            }

            val albumsService = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
            val getAlbumsReq = albumsService.fetchAlbums(this.mUid, "photo", 1, 10)
            val albumsResp = getAlbumsReq.execute().body()
            // A null albums body throws here, and the catch below turns the whole load into an
            // error response.
            if (albumsResp!!.isError) {
                return infoResp
            }
            val albums = albumsResp.data.items
            if (albums == null) {
                return infoResp
            }

            val urls =
                ArrayList<String?>()
            for (album in albums) {
                val url: String = album.url
                urls.add(url)
            }

            // Replacing the albums with plain URLs is what lets createDetailBanner prefer them
            // over the avatar.
            infoResp.data.albums = urls
            return infoResp
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only through the catch; the fresh response carries no data, just the error flag.
        val response =
            ApiResponse<Any?>()
        response.setError(true)
        return response
    }

    /**
     * Binds a successful response to the page, then builds the labels, banner and video list, the
     * call button and the scroll behaviour, in that order.
     */
    override fun handleSuccessResponse(response: ApiResponse<*>) {
        val info = response.data as AnchorInfo

        // Assigned before the null check, so a response without data clears any earlier anchor.
        mAnchorInfo = info

        if (info == null) return

        mBinding.ivAvatar.setImageURI(info.avatar)

        mBinding.tvNameTop.setText(info.userName)
        mBinding.header.tvName.setText(info.userName)
        val tvId = mBinding.header.tvId
        tvId.setText(
            ResourceUtils.formatString(
                R.string.text_anchor_id_format,
                info.userId
            )
        )

        // Gender 2 gets the male icon and 1 the female icon; other values set no icon, and the
        // background is the female one for any value but 2.
        if (info.gender == 2) {
            UiUtils.setDrawableLeft(mBinding.header.tvAge, R.drawable.ic_male)
        } else if (info.gender == 1) {
            UiUtils.setDrawableLeft(
                mBinding.header.tvAge,
                R.drawable.ic_female
            )
        }
        mBinding.header.tvAge.setBackgroundResource(if (info.gender == 2) R.drawable.bg_age_male else R.drawable.bg_age_female)

        // Ages of zero or less leave the text blank, keeping only the gender icon.
        val year = DateUtils.getAgeYears(info.birthday)
        if (year > 0) {
            mBinding.header.tvAge.setText(year.toString())
        } else {
            mBinding.header.tvAge.setText("")
        }


        // Both buttons capture this response's info, so they keep using it even if mAnchorInfo
        // changes later.
        mBinding.viewMessage.setOnClickListener { v: View? ->
            val url = MessageChatActivity.buildConversationUri(
                info.userId, info.userName, ""
            )
            MessageChatActivity.start(requireContext(), url)
        }
        mBinding.viewVideoChat.setOnClickListener { v: View? ->
            LiveActivity.makeCall(
                requireContext(),
                info
            )
        }
        val uid = info.userId
        // The price comes from a cache keyed by user id; a value of zero or less hides the price
        // row and is also what the balance check below is given.
        val unitPrice: Int = UnitPriceCache.getPrice(uid)
        if (unitPrice > 0) {
            mBinding.header.ivPrice.setVisibility(View.VISIBLE)
            mBinding.header.tvPrice.setVisibility(View.VISIBLE)
            mBinding.header.tvPrice.setText(
                ResourceUtils.formatString(
                    R.string.text_price_format,
                    unitPrice
                )
            )
        } else {
            mBinding.header.ivPrice.setVisibility(View.GONE)
            mBinding.header.tvPrice.setVisibility(View.GONE)
        }

        // The toolbar and header each have a status row; both are set here and again in
        // onAnchorStateUpdate.
        setStatus(
            info,
            mBinding.llAnchorOnline,
            mBinding.ivAnchorOnline,
            mBinding.tvAnchorOnline
        )
        setStatus(
            info,
            mBinding.header.llAnchorOnline,
            mBinding.header.ivAnchorOnline,
            mBinding.header.tvAnchorOnline
        )
        // 用户是否关注此主播
        mBinding.header.tvFollow.refreshState(
            info.isFollowed,
            FollowStateCallback(info)
        )

        // A null about text leaves both views as the layout defines them; only an empty one hides
        // them.
        val about: CharSequence? = info.about
        if (about != null) {
            if (about.isNotEmpty()) {
                mBinding.header.tvAboutLabel.setVisibility(View.VISIBLE)
                mBinding.header.tvAbout.setVisibility(View.VISIBLE)
                mBinding.header.tvAbout.setText(about)
            } else {
                mBinding.header.tvAboutLabel.setVisibility(View.GONE)
                mBinding.header.tvAbout.setVisibility(View.GONE)
            }
        }
        // 创建地区语言label
        createLanguageLabels(info)
        // 创建喜欢的label
        createFavouriteLabels(info)
        // 创建照片墙
        createDetailBanner(info)
        // 创建视频壁纸列表
        createVideoListFragment(info)
        // 如果用户的账户钱可以支持聊天，则直接显示`发起视频聊天`，否则显示`立即充值`
        if (AccountBalance.getInstance().canSpendGems(unitPrice)) {
            mBinding.tvVideoCall.setText(ResourceUtils.getStringRes(R.string.text_button_start_video_call))
            mBinding.viewVideoChat.setBackgroundResource(R.drawable.bg_home_video_chat)
            mBinding.callLottie.setAnimation(R.raw.detail_call_start)
            mBinding.callLottie.playAnimation()
        } else {
            mBinding.tvVideoCall.setText(ResourceUtils.getStringRes(R.string.action_top_up))
            mBinding.viewVideoChat.setBackgroundResource(R.drawable.bg_home_video_start_top_up)
            mBinding.callLottie.setAnimation(R.raw.detail_call_top_up)
            mBinding.callLottie.playAnimation()
        }

        // While scrolling, the header info fades out and the toolbar uses white icons on no
        // background; at the bottom it shows again with black icons on white.
        mBinding.header.nsvHeader.onScrollListener = (object : ObservableScrollView.ScrollListener {
            override fun onScrolling() {
                ViewAnimator.fadeOutAndHide(mBinding.headerInfo)
                mBinding.viewBack.setImageResource(R.drawable.ic_detail_top_back_white)
                mBinding.viewMore.setImageResource(R.drawable.ic_detail_more_white)
                mBinding.clToolBar.setBackground(null)
                mBinding.viewTop.setBackground(null)
            }

            override fun onReachBottom() {
                ViewAnimator.setVisibilityAnimated(mBinding.headerInfo, View.VISIBLE)
                mBinding.viewBack.setImageResource(R.drawable.ic_detail_top_back_black)
                mBinding.viewMore.setImageResource(R.drawable.ic_detail_more_black)
                mBinding.clToolBar.setBackgroundResource(R.color.white)
                mBinding.viewTop.setBackgroundResource(R.color.white)
            }
        })

        // The ad view, when loaded, is appended to the header's ad container; the fragment
        // lifecycle is passed along with the activity.
        TopOnSdk.loadNativeAdOne(requireActivity(), lifecycle) { adView: View ->
            mBinding.header.flAdContainer.addView(adView)
        }
    }

    /**
     * Any UserIdentity event finishes the host activity on the main thread; the event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(event: UserIdentity?) {
        val activity: Activity? = activity
        if (UiUtils.isActivityAlive(activity)) {
            activity?.finish()
        }
    }

    /**
     * Adds the status bar padding and sets up the overflow menu with report and block items, both
     * acting on mAnchorInfo, and the back button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtils.addStatusBarPadding(mBinding.viewTop)
        mBinding.viewMore.setOnClickListener { v: View? ->
            val dialog = BottomSelectDialog()
            dialog.show(
                childFragmentManager,
                "BottomSelectDialog"
            )
            dialog.viewProcessor = BottomSelectDialog.ViewProcessor { selectDialog: BottomSelectDialog ->
                selectDialog.buildItem(
                    getString(R.string.text_report), { v: View? ->
                        mAnchorInfo?.let {
                            ReportDialog.newInstance(
                                it.userId,
                                it.avatar
                            ).show(
                                childFragmentManager,
                                "ReportDialog"
                            )
                        }
                    },
                    R.color.assist_red_light,
                    R.drawable.ic_report_popup
                )
                selectDialog.build0_5DividerItem()
                selectDialog.buildItem(
                    getString(R.string.text_block), { v: View? ->
                        BlockConfirmDialog.newInstance(
                            mAnchorInfo!!.userId
                        ).show(childFragmentManager, "BlockConfirmDialog")
                    },
                    R.color.assist_red,
                    R.drawable.ic_block_popup
                )
                selectDialog.build6dpDividerItem()
                selectDialog.buildCancelItem(getString(R.string.text_cancel), null)
            }
        }
        // An empty listener makes the view consume clicks so they do not reach the views beneath
        // it.
        mBinding.intercept.setOnClickListener(View.OnClickListener { v: View? -> })
        mBinding.viewBack.setOnClickListener({ v: View? ->
            mActivity!!.onBackPressed()
        })
    }

    /**
     * Reads the uid before any loading and registers with the event bus and MQTT; onDetach removes
     * both, so each attach pairs with one detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mUid = getArguments()?.getString("uid")
        EventPoster.register(this)
        MqttConnectionHelper.addCallback(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)
        MqttConnectionHelper.removeCallback(this)
    }

    /**
     * Writes follow changes back into the same AnchorInfo object, so mAnchorInfo reflects the
     * current follow state without a reload.
     */
    class FollowStateCallback(private val anchorInfo: AnchorInfo) :
        FollowingView.FollowListener {
        override fun onFollowChanged(state: Boolean) {
            anchorInfo.isFollowed = state
        }

        override val userId: String
            get() = anchorInfo.userId
    }

    /**
     * The subclass keeps the List<Favourite> element type at runtime so fastjson can build
     * Favourite objects.
     */
    private class FavouriteTypeRef : TypeReference<List<Favourite>>()

    /**
     * Updates the stored state and both status rows only for the loaded anchor and only when the
     * state changes, for example 1 to 2 turns both rows to busy; other uids, or the same state
     * again, do nothing.
     */
    override fun onAnchorStateUpdate(uid: String, state: Int, unionCode: String) {
        if (mAnchorInfo != null && uid == mAnchorInfo!!.userId) {
            val originState = mAnchorInfo!!.state
            if (state != originState) {
                mAnchorInfo!!.state = state
                setStatus(
                    mAnchorInfo!!,
                    mBinding.llAnchorOnline,
                    mBinding.ivAnchorOnline,
                    mBinding.tvAnchorOnline
                )
                setStatus(
                    mAnchorInfo!!,
                    mBinding.header.llAnchorOnline,
                    mBinding.header.ivAnchorOnline,
                    mBinding.header.tvAnchorOnline
                )
            }
        }
    }
}
