/*
 * Shows a fixed list of videos, passed in through the fragment arguments, as a three-column grid
 * inside the list base class, with no network call. createBundle packs the title, the videos and
 * the anchor, and newInstance attaches that bundle. requestListData then hands the stored list
 * back as a successful response, and each item click reads the anchor back out to open the video
 * screen.
 */
package com.lanrevel.live.module.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.activity.VideoPhotoActivity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.anchor.VideoInfo
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.view.VideoViewHolder
import com.lanrevel.live.util.ResourceUtils

class VideoListFragment : RecycleViewFragment<VideoInfo, BaseMarker>() {
    companion object {

        @JvmStatic
        fun newInstance(args: Bundle) =
            VideoListFragment().apply {
                arguments = args
            }


        @JvmStatic
        fun createBundle(
            title: String,
            anchorInfo: AnchorInfo,
            list: ArrayList<VideoInfo>
        ): Bundle {
            // "videos" must match the key requestListData reads, "user_info" the key the item
            // click reads, and "title" the key the toolbar reads.
            return bundleOf(
                "title" to title,
                "videos" to list,
                "user_info" to anchorInfo,
                "arg_load_on_start" to true,
                "NEED_LOAD_MORE" to false
            )
        }
    }

    override fun createViewHolder(viewType: Int): ItemViewFactory<*> {
        // The anchor is looked up again on every click; if the argument is missing or is not an
        // AnchorInfo, the click does nothing.
        return VideoViewHolder(fun(video: VideoInfo) {
            val anchorInfo = arguments?.getSerializable("user_info")
            if (anchorInfo is AnchorInfo) {
                VideoPhotoActivity.launch(context, video, anchorInfo)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the generic videos title when no "title" argument was given.
        mToolbar?.setTbTitle(arguments?.getString("title") ?: ResourceUtils.getStringRes(R.string.title_videos))
    }

    override fun setupRecyclerview(view: RecyclerView?) {
        view?.let { rv ->
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The first item spans all three columns and every other item takes one, so 7
                    // items lay out as rows of 1, 3 and 3.
                    return if (position == 0) {
                        3
                    } else {
                        1
                    }
                }
            }
            rv.layoutManager = gridLayoutManager
        }
    }

    /**
     * refresh, page and pageSize are ignored: every call returns the same full list from the
     * arguments.
     */
    override fun requestListData(refresh: Boolean, page: Int, pageSize: Int): ApiResponse<*> {
        val response = ApiResponse<ListItemData<VideoInfo>>()
        arguments?.getParcelableArrayList<VideoInfo>("videos")?.let { list ->
            response.data = ListItemData(list)
        }
        // The response is marked as a success even when the "videos" argument is absent, in which
        // case data is left unset.
        response.setError(false)
        return response
    }

    override fun createTitleView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_anchor_videos_toolbar, container, false)
    }
}
