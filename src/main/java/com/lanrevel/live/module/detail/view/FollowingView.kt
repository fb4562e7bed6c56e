/*
 * Turns a text view into a follow/unfollow toggle for one user. refreshState seeds the followed
 * flag, paints the background and installs the click handler. Each click then sends a follow or
 * unfollow request, chosen by the flag. Requests run on an IO thread and deliver results on the
 * main thread, bound through AutoDispose to the view's attach state. On success the flag flips,
 * the background repaints, the FollowListener is told and a FollowChangeEvent is posted.
 */
package com.lanrevel.live.module.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import autodispose2.AutoDispose
import autodispose2.android.ViewScopeProvider
import com.lanrevel.live.R
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.FollowChangeEvent
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class FollowingView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Supplied by the caller: userId names the user both requests target, and onFollowChanged
     * hears the new state only after the server accepts it.
     */
    interface FollowListener {
        val userId: String
        fun onFollowChanged(followed: Boolean)
    }

    /**
     * Local mirror of the follow state; it decides which request a click sends and changes only
     * through refreshState or a successful response.
     */
    private var followed = false
    private fun followAnchor(callback: FollowListener) {
        RetrofitClient.getRetrofit()
            .create(AnchorApiService::class.java)
            .followUser(callback.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe(
                Consumer { response: ApiResponse<*> ->
                    val hasError = ApiResponseHandler.handleApiError(
                        response
                    )
                    // handleApiError returns true for an error response. In that case, and when
                    // the request throws (caught by the empty handler below), the flag, background
                    // and listeners stay as they were.
                    if (!hasError) {
                        followed = true
                        refreshUi()
                        callback.onFollowChanged(true)
                        EventPoster.post(FollowChangeEvent(callback.userId, true))
                    }
                }) { }
    }

    private fun unFollowAnchor(callback: FollowListener) {
        RetrofitClient.getRetrofit()
            .create(AnchorApiService::class.java)
            .unfollowUser(callback.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe(
                Consumer { response: ApiResponse<*> ->
                    val hasError = ApiResponseHandler.handleApiError(
                        response
                    )
                    if (!hasError) {
                        followed = false
                        refreshUi()
                        callback.onFollowChanged(false)
                        EventPoster.post(FollowChangeEvent(callback.userId, false))
                    }
                }) { }
    }

    private fun refreshUi() {
        if (followed) setBackgroundResource(R.drawable.meUn_follow) else setBackgroundResource(R.drawable.meFollow)
    }

    /**
     * Taps do nothing until this is called, because the click listener is set only here. Calling
     * it again replaces the listener and its callback.
     */
    fun refreshState(followed: Boolean, callback: FollowListener) {
        this.followed = followed
        refreshUi()
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clicking is disabled and re-enabled 500 ms later, which drops repeated taps in
                // that window whether or not the request has finished.
                this@FollowingView.isClickable = false
                if (this@FollowingView.followed) unFollowAnchor(callback) else followAnchor(
                    callback
                )
                postDelayed(object : Runnable {
                    override fun run() {
                        this@FollowingView.isClickable = true
                    }
                }, 500L)
            }
        })
    }
}
