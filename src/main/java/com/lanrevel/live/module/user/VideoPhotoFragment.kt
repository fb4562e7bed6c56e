/*
 * Shows a swipeable full-screen viewer whose pages are an optional video followed by album images,
 * all taken from the arguments bundle that newInstance attaches. onViewCreated builds the page
 * list, hands it to FragmentsAdapter on the child fragment manager, keeps an "n/total" counter in
 * step with page changes and jumps to the requested start page. The fragment stays subscribed to
 * EventPoster from attach to detach, so a UserIdentity event closes the host activity. The report
 * button opens a ReportDialog for the user stored in the arguments.
 */
package com.lanrevel.live.module.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserIdentity
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.anchor.VideoInfo
import com.lanrevel.live.databinding.FragmentVideoPhotoBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.ui.dialog.ReportDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPhotoFragment : BaseFragment<BaseMarker>() {

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before onViewCreated reads it; the lateinit field throws
        // if it is touched before this runs.
        mBinding = FragmentVideoPhotoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    private lateinit var mBinding: FragmentVideoPhotoBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering on attach and unregistering on detach keeps the subscription alive exactly
        // while the fragment is attached to an activity.
        EventPoster.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(event: UserIdentity?) {
        // The event's contents are never inspected, so any UserIdentity post, even a null one,
        // finishes the host activity.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragments: MutableList<Fragment> = mutableListOf()
        // The video is added first so it is always page 0, and album images follow, so page
        // indexes count over the combined list.
        val videoInfo = arguments?.getSerializable(VIDEO) as VideoInfo?
        if (videoInfo != null) {
            mBinding.tvDesc.visibility = View.GONE
            fragments += VideoFragment.createVideoFragment(videoInfo)
        }
        arguments?.getStringArrayList(ALBUM)?.forEach {
            // Each album entry sets the counter visible again after the video hid it, so the
            // counter shows whenever at least one image exists.
            mBinding.tvDesc.visibility = View.VISIBLE
            fragments += ImageFragment.newInstance(it)
        }

        mBinding.vp.adapter = FragmentsAdapter(fragments, childFragmentManager)
        mBinding.vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: with one video and three images, selecting position 2 shows "3/4".
                mBinding.tvDesc.text = "${position + 1}/${fragments.size}"
            }
        })

        arguments?.let {
            val index = it.getInt(INDEX)
            // A missing INDEX key reads as 0, and 0 is already the pager's first page, so only
            // positive indexes need a jump.
            if (index > 0) {
                mBinding.vp.setCurrentItem(index, false)
            }
        }
        mBinding.ivClose.setOnClickListener { activity?.finish() }
        mBinding.ivReport.setOnClickListener {
            // The user is read from the arguments at click time, and no dialog opens when none was
            // supplied.
            val user = arguments?.getSerializable(USER_INFO) as AnchorInfo?
            if (user != null) {
                ReportDialog.newInstance(user.userId, user.avatar)
                    .show(childFragmentManager, "ReportDialog")
            }
        }
    }

    inner class FragmentsAdapter(
        private val fragments: List<Fragment>,
        fm: FragmentManager?
    ) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
    }

    companion object {
        const val ALBUM = "album"
        const val INDEX = "index"
        const val VIDEO = "video"
        const val USER_INFO = "user_info"

        @JvmStatic
        fun newInstance(bundle: Bundle): VideoPhotoFragment {
            // Callers fill the bundle using the key constants above.
            return VideoPhotoFragment().apply { arguments = bundle }
        }
    }
}
