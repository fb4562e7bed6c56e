/*
 * Loads an anchor's videos from the network and shows them in three sections (private, public and
 * on-cam), each with a label, a row of at most three items and a More link. onAttach reads the
 * anchor from the arguments, onCreateView inflates the binding, and onViewCreated starts
 * doRequest, so the anchor and the binding both exist before any response arrives. One request for
 * "video" is split into locked and unlocked lists, and a second request for "oncam" fills the
 * third section. More sends non-VIP users to the subscription screen and VIP users to
 * VideoListFragment with the whole section list.
 */
package com.lanrevel.live.module.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.VideoPhotoActivity
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.anchor.VideoInfo
import com.lanrevel.live.databinding.FragmentVideosBinding
import com.lanrevel.live.module.base.AbstractAdapter
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.detail.view.VideoViewHolder
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.network.RetrofitClient

class VideosFragment : BaseFragment<BaseMarker>() {
    companion object {
        fun newInstance(anchorInfo: AnchorInfo?): VideosFragment {
            return VideosFragment().apply {
                arguments = bundleOf("user_info" to anchorInfo)
            }
        }
    }

    private lateinit var mBinding: FragmentVideosBinding
    var mAnchorInfo: AnchorInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the argument is absent; both the VideoAdapter clicks and onClickMore read this
        // field.
        mAnchorInfo = arguments?.getSerializable("user_info") as AnchorInfo?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_videos, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doRequest()
    }


    private fun doRequest() {
        val retrofit = RetrofitClient.getRetrofit()
        val apiServer = retrofit.create(AnchorApiService::class.java)
        val uuid = mAnchorInfo?.userId
        // Both requests fetch only page 1 with a page size of 20. The items of this response are
        // filtered twice: locked videos go to the private section and unlocked ones to the public
        // section. A failure here is only printed, leaving the sections as they are.
        AppUtils.subscribeOnMainThread(
            apiServer.fetchVideos(uuid, "video", 1, 20),
            { response ->
                refreshPrivateVideosUI(
                    response?.data?.items
                        ?.filter { it.type == "video" && it.locked }
                )

                refreshPublicVideosUI(
                    response?.data?.items
                        ?.filter { it.type == "video" && !it.locked }
                )
            }, { throwable ->
                throwable.printStackTrace()
            })
        // The on-cam request runs independently of the first one, so its section can fill in
        // before or after the other two.
        AppUtils.subscribeQuietly(apiServer.fetchVideos(uuid, "oncam", 1, 20)) { response ->
            refreshOnCamVideosUI(
                response?.data?.items
                    ?.filter { it.type == "oncam" }
            )
        }
    }

    /**
     * requireContext() runs when the adapter is constructed, so adapters may only be built while
     * the fragment is attached.
     */
    inner class VideoAdapter(list: List<VideoInfo>) :
        AbstractAdapter<VideoInfo>(requireContext(), list) {


        override fun getItemViewType(position: Int, item: VideoInfo): Int {
            // Every row uses the same single view type.
            return 0
        }

        override fun createViewHolder(viewType: Int): ItemViewFactory<*> {
            return VideoViewHolder(fun(item: VideoInfo) {
                // mAnchorInfo is passed as it is and may be null here, unlike in onClickMore.
                VideoPhotoActivity.launch(this@VideosFragment.context, item, mAnchorInfo)
            })
        }
    }

    private fun onClickMore(title: String, list: List<VideoInfo>) {
        val isVip = AccountBalance.getInstance().isVip
        // Non-VIP users are sent to the subscription screen with the "view_more_video" source and
        // never reach the full list.
        if (!isVip) {
            VipSubActivity.launch(requireContext(), "view_more_video")
            return
        }
        // mAnchorInfo!! throws if the fragment was created without an anchor. The list is copied
        // into an ArrayList because createBundle takes that type.
        HostActivity.launch(
            requireContext(), 9, VideoListFragment.createBundle(
                title = title,
                anchorInfo = mAnchorInfo!!,
                list = ArrayList(list),
            )
        )
    }

    /**
     * A null or empty list hides the label, the row and the More link together. Otherwise More
     * shows from three items up while the row keeps at most three, so with 5 clips the row shows 3
     * and More passes all 5 to the full list.
     */
    private fun refreshOnCamVideosUI(videos: List<VideoInfo>?) {
        if (videos.isNullOrEmpty()) {
            mBinding.tvOncamLabel.visibility = View.GONE
            mBinding.rvOncam.visibility = View.GONE
            mBinding.tvOncamMore.visibility = View.GONE
        } else {
            mBinding.tvOncamLabel.visibility = View.VISIBLE
            mBinding.rvOncam.visibility = View.VISIBLE
            mBinding.tvOncamMore.visibility = if (videos.size > 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener captures this call's list, and a later refresh replaces it with the
            // newer one.
            mBinding.tvOncamMore.setOnClickListener {
                onClickMore(ResourceUtils.getStringRes(R.string.clips), videos)
            }
            mBinding.rvOncam.adapter = VideoAdapter(videos.take(3))
        }
    }

    /**
     * Same visibility and More rules as the on-cam section, applied to the locked videos.
     */
    private fun refreshPrivateVideosUI(videos: List<VideoInfo>?) {
        if (videos.isNullOrEmpty()) {
            mBinding.tvPrivateLabel.visibility = View.GONE
            mBinding.rvPrivateVideo.visibility = View.GONE
            mBinding.tvPrivateMore.visibility = View.GONE
        } else {
            mBinding.tvPrivateLabel.visibility = View.VISIBLE
            mBinding.rvPrivateVideo.visibility = View.VISIBLE
            mBinding.tvPrivateMore.visibility = if (videos.size > 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.tvPrivateMore.setOnClickListener {
                onClickMore(ResourceUtils.getStringRes(R.string.edit_private_video), videos)
            }
            mBinding.rvPrivateVideo.adapter = VideoAdapter(videos.take(3))
        }
    }

    /**
     * Same rules again, applied to the unlocked videos.
     */
    private fun refreshPublicVideosUI(videos: List<VideoInfo>?) {
        if (videos.isNullOrEmpty()) {
            mBinding.tvPublicLabel.visibility = View.GONE
            mBinding.rvPublicVideo.visibility = View.GONE
            mBinding.tvPublicMore.visibility = View.GONE
        } else {
            mBinding.tvPublicLabel.visibility = View.VISIBLE
            mBinding.rvPublicVideo.visibility = View.VISIBLE
            mBinding.tvPublicMore.visibility = if (videos.size > 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.tvPublicMore.setOnClickListener {
                onClickMore(ResourceUtils.getStringRes(R.string.edit_public_video), videos)
            }
            mBinding.rvPublicVideo.adapter = VideoAdapter(videos.take(3))
        }
    }
}
