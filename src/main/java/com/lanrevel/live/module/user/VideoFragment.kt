/*
 * Plays a looping video described by a VideoInfo argument, or covers it with a lock layer when the
 * video is locked and the user is not VIP. The fragment registers with ShowNotifier when its view
 * is created and unregisters in onDestroy, and onShow opens the countdown page once the notifier
 * is ready. Pause and resume use two flags, so resume restarts only a video that playVideo
 * actually started. When the player is prepared, the progress bar and mask fade out.
 */
package com.lanrevel.live.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.data.model.anchor.VideoInfo
import com.lanrevel.live.databinding.FragmentAnchorVideoBinding
import com.lanrevel.live.databinding.LayoutAnchorVideoLockedBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.ShowNotifier
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ViewAnimator
import com.lanrevel.live.widget.player.MediaPlayer2

class VideoFragment : BaseFragment<BaseMarker>(),
    MediaPlayer2.OnPreparedListener, MediaPlayer2.OnCompletionListener,
    ShowNotifier.ShowListener {
    private lateinit var mBinding: FragmentAnchorVideoBinding
    private var mVideoStarted = false
    /**
     * Set on each pause from mVideoStarted; for example, a locked video never started leaves it
     * false, so onResume does not call start.
     */
    private var mPlaybackPaused = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAnchorVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the argument check, so the fragment stays a listener even when it
        // returns early; onDestroy removes it in both cases.
        ShowNotifier.getInstance().addListener(this)
        val videoInfo =
            arguments?.getSerializable("videoInfo") as? VideoInfo ?: return
        val lockedViewLayoutBinding =
            LayoutAnchorVideoLockedBinding.inflate(LayoutInflater.from(context), mBinding.layer, true)
        lockedViewLayoutBinding.llSubscribeVip.setOnClickListener {
            if (!AccountBalance.getInstance().isVip) {
                // Opens the subscription screen only for non-VIP users; for VIP users the tap does
                // nothing.
                VipSubActivity.launch(mActivity, "private_video")
            }
        }
        // Locked videos are only playable for VIP users
        if (videoInfo.locked && !AccountBalance.getInstance().isVip) {
            showLockView(true, lockedViewLayoutBinding.root)
        } else {
            showLockView(false, lockedViewLayoutBinding.root)
            // Videos of type "oncam" play muted, and all other types play with sound.
            playVideo(videoInfo.url, videoInfo.type == "oncam")
        }
        // The thumbnail is blurred into the lock background whether or not the lock is shown.
        AppUtils.loadBlurredImage(lockedViewLayoutBinding.ivBg, videoInfo.thumbnail, 25, 5)
    }

    override fun onPrepared(iMediaPlayer: MediaPlayer2) {
        ViewAnimator.fadeToVisibility(mBinding.progressBar, false)
        ViewAnimator.fadeToVisibility(mBinding.ivMask, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player in onDestroy, which relies on mBinding still being set at that
        // point.
        mBinding.videoView.release()
        ShowNotifier.getInstance().removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
        mPlaybackPaused = mVideoStarted
    }

    override fun onResume() {
        super.onResume()
        if (mPlaybackPaused) {
            mPlaybackPaused = false
            mBinding.videoView.start()
        }
    }

    override fun onCompletion(iMediaPlayer: MediaPlayer2) {
    }

    /**
     * Listeners are attached before start so the prepared callback is received.
     */
    private fun playVideo(url: String?, isMute: Boolean = false) {
        mBinding.videoView.initMediaPlayer()
        mBinding.videoView.setOnPreparedListener(this)
        mBinding.videoView.setOnCompletionListener(this)
        mBinding.videoView.setLooping(true)
        mBinding.videoView.setDataSource(url)
        mBinding.videoView.setMute(isMute)
        mBinding.videoView.start()
        mVideoStarted = true
        // The spinner fades in after start and fades out in onPrepared.
        ViewAnimator.fadeToVisibility(mBinding.progressBar, true)
    }

    private fun showLockView(show: Boolean, lockedV: View) {
        if (show) {
            mBinding.layer.removeAllViews()
            mBinding.layer.addView(lockedV)
            ViewAnimator.fadeToVisibility(mBinding.layer, true)
        } else {
            // Only fades the layer out; the lock view stays attached as a child.
            ViewAnimator.fadeToVisibility(mBinding.layer, false)
        }
    }

    override fun onShow(root: String) {
        // Ignores root and opens the countdown page only when the notifier reports ready.
        if (ShowNotifier.getInstance().isReady) CountDownManager.getInstance()
            .openCountDownPage(activity)
    }

    companion object {
        /**
         * info may be null; onViewCreated then returns early and nothing plays.
         */
        fun createVideoFragment(info: VideoInfo?): Fragment {
            val videoFragment = VideoFragment()
            videoFragment.arguments = Bundle().apply {
                putSerializable("videoInfo", info)
            }
            return videoFragment
        }
    }
}
