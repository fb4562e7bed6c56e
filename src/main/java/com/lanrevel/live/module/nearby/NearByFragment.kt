/*
 * onViewCreated starts the first fetch. fetchNearby disposes any request in flight, runs NearbyApi
 * on the io scheduler and handles the answer on the main thread. A first fetch hands the radar
 * both the data and this fragment as its callback, while later fetches triggered by onPoolEmpty
 * only refill it. Hiding the tab cancels the request and stops the animation, and showing it again
 * starts over with a first fetch. Errors, whether thrown or reported by ApiResponseHandler, show
 * the empty tip through apply.
 */
package com.lanrevel.live.module.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.NearbyApi
import com.lanrevel.live.data.model.nearby.NearbyInfo
import com.lanrevel.live.data.model.nearby.NearbyResponse
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.nearby.widget.NearbyLayout
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * NEARBY tab: the radar of nearby anchors (GET /anchors/nearby). A tap opens the anchor's detail;
 * when the radar has shown every anchor it asks for more.
 */
class NearByFragment : BaseFragment<BaseMarker>(), NearbyLayout.NearbyLayoutCallback {

    private var nearbyLayout: NearbyLayout? = null
    private var tips: View? = null
    private var locationText: TextView? = null
    private var disposable: Disposable? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_near_by, container, false) as ViewGroup
        // attachToRoot true puts the content inside root, which is returned as the whole view.
        inflater.inflate(R.layout.layout_nearby_content, root, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nearbyLayout = view.findViewById(R.id.nearby_layout)
        tips = view.findViewById(R.id.nearby_tips)
        locationText = view.findViewById(R.id.tv_self_location)
        fetchNearby(true)
    }

    /**
     * first: lay the radar out anew with this fragment as callback; otherwise the answer only
     * refills the radar's pool.
     */
    private fun fetchNearby(first: Boolean) {
        // Only one request lives at a time: a new fetch cancels the old one, so a stale answer
        // can't arrive after a newer one.
        disposable?.dispose()
        disposable = RetrofitClient.getRetrofit().create(NearbyApi::class.java)
            .fetchNearbyAnchors()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onNearbyResponse(response, first) }, { apply() })
    }

    private fun onNearbyResponse(response: ApiResponse<NearbyResponse>, first: Boolean) {
        // After onDestroyView the layout is null and the answer is dropped.
        val layout = nearbyLayout ?: return
        if (ApiResponseHandler.handleApiError(response)) {
            apply()
            return
        }
        val data = response.data
        locationText?.text = data?.location
        // The tip is hidden for any answer that passed the error check, even when data is null.
        tips?.visibility = View.GONE
        if (first) layout.apply(data, this) else layout.apply(data)
    }

    override fun onClickNearbyInfo(info: NearbyInfo) {
        // Radar items without an anchor ignore the tap.
        val anchor = info.anchorInfo ?: return
        HostActivity.launch(requireContext(), HostActivity.ANCHOR_DETAIL_TYPE, DetailFragment.createBundle(anchor.userId))
    }

    override fun onPoolEmpty() {
        // Fetched as not first, so the radar keeps its layout and callback and only its pool is
        // refilled.
        fetchNearby(false)
    }

    /**
     * No nearby anchor (or the request failed): the empty tip is shown.
     */
    override fun apply() {
        tips?.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            disposable?.dispose()
            nearbyLayout?.stopNearbyAnimation()
        } else {
            // Showing the tab again lays the radar out anew rather than refilling it.
            fetchNearby(true)
        }
    }

    override fun onDestroyView() {
        // Cancels the request before the view references are dropped.
        disposable?.dispose()
        nearbyLayout = null
        tips = null
        locationText = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NearByFragment = NearByFragment()
    }
}
