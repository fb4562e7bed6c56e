/*
 * Reads the anchor from the user_info argument and finishes the host activity when it is absent.
 * Otherwise it fills the avatar and name, plays resource_url on a loop in an ExoVideoView and
 * wires the answer and hang-up buttons. Both buttons report the choice to CallApi in the
 * background and close the activity; answer also starts a real call through LiveActivity.makeCall.
 * The player is created in onViewCreated and released in onDestroyView.
 */
package com.lanrevel.live.module.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrevel.live.R
import com.lanrevel.live.data.api.CallApi
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.widget.player.ExoVideoView
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A robot call: the anchor's recorded video (downloaded by AIAHelper) rings like an incoming
 * call. Answering places a real call to the anchor, which the call screen bills as usual.
 */
class MockLiveFragment : Fragment() {

    /**
     * Lazy, so the argument is read on first access in onViewCreated; a missing value or one of
     * another type gives null.
     */
    private val userInfo: AnchorInfo? by lazy { arguments?.getSerializable("user_info") as? AnchorInfo }
    private var videoView: ExoVideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mock_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = userInfo
        if (info == null) {
            activity?.finish()
            return
        }
        view.findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(info.avatar)
        view.findViewById<TextView>(R.id.anchor_name).text = info.userName
        videoView = view.findViewById<ExoVideoView>(R.id.match_video).apply {
            initMediaPlayer()
            setLooping(true)
            // With no arguments the video is muted; with arguments but no mute_state, getBoolean
            // returns false and sound plays.
            setMute(arguments?.getBoolean("mute_state") ?: true)
            setDataSource(arguments?.getString("resource_url"))
            prepare()
            start()
        }
        view.findViewById<View>(R.id.iv_answer_action).setOnClickListener { answer(info) }
        view.findViewById<View>(R.id.iv_hangup_action).setOnClickListener { hangup(info) }
    }

    private fun answer(info: AnchorInfo) {
        // Fire and forget: the result and any error are both ignored, and the call screen opens
        // whether or not the report succeeds.
        callApi().acceptRobotCall(info.userId).subscribeOn(Schedulers.io()).subscribe({}, {})
        // Started before finish, while the fragment is still attached and requireContext can
        // return the context.
        LiveActivity.makeCall(requireContext(), info)
        activity?.finish()
    }

    private fun hangup(info: AnchorInfo) {
        callApi().hangupRobotCall(info.userId).subscribeOn(Schedulers.io()).subscribe({}, {})
        activity?.finish()
    }

    private fun callApi() = RetrofitClient.getRetrofit().create(CallApi::class.java)

    override fun onDestroyView() {
        videoView?.release()
        // Cleared so a view created later gets its own player instead of the released one.
        videoView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle becomes the arguments as is; it needs user_info, resource_url and,
         * optionally, mute_state.
         */
        @JvmStatic
        fun newInstance(extras: Bundle): MockLiveFragment = MockLiveFragment().apply { arguments = extras }
    }
}
