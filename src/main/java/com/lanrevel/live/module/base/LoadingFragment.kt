/*
 * Turns a fragment's content into a loading screen that fetches data once in the background and
 * then shows the loaded view, an empty view or an error view. createContentView nests the
 * subclass's view, optionally inside a pull-to-refresh layout, in a LoadingView that switches
 * between these states. requestData, refreshData and refreshDataWithoutLoading each start a
 * LoadTask that calls doRequest or doRefreshRequest off the main thread and routes the result to
 * the subclass's handlers. The bit flags in mLoadFlag record whether a load is running, has failed
 * or has finished, and they decide whether a new request may start.
 */
package com.lanrevel.live.module.base

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.lanrevel.live.R
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.module.base.loading.DefaultLoadingView
import com.lanrevel.live.module.base.loading.LoadingAction
import com.lanrevel.live.module.base.loading.LoadingExtra
import com.lanrevel.live.module.base.loading.LoadingView
import com.lanrevel.live.module.base.loading.ReloadListener
import com.lanrevel.live.util.async.CustomAsyncTask
import java.lang.ref.WeakReference

abstract class LoadingFragment<P : BaseMarker> : BaseFragment<P>() {

    /**
     * The view that showMainView fades in: the SwipeRefreshLayout when refreshing is on, otherwise
     * the subclass's own view; null before createContentView and after onDetach.
     */
    protected var loadingLayout: View? = null
        private set

    private var mLoadingView: LoadingView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mRequestTask: LoadTask? = null
    /**
     * Bitwise OR of FLAG_LOADING, FLAG_LOAD_FAIL and FLAG_LOADED, changed only through addLoadFlag
     * and removeLoadFlag and reset to 0 in onDetach.
     */
    private var mLoadFlag = 0
    var needRefresh = true
        protected set
    private var mInitLoadingView = true
    private var mShowMainAnimationDuration = 100
    private var mLoadOnStart = false
    private var mOnUserVisibleToRefresh = false

    protected abstract fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View?

    @WorkerThread
    @Throws(Exception::class)
    protected abstract fun doRequest(): ApiResponse<*>?

    @WorkerThread
    @Throws(Exception::class)
    protected fun doRefreshRequest(): ApiResponse<*>? {
        return null
    }

    /**
     *
     * @param response
     * @return true: 已处理，不进行默认处理
     */
    protected open fun handleFailResponse(response: ApiResponse<*>?, action: LoadingExtra?): Boolean {
        return false
    }

    /**
     * handle 200 success response based on your logic
     *
     * @param response
     */
    protected abstract fun handleSuccessResponse(response: ApiResponse<*>)

    /**
     * the response maybe is 200 but data is null or empty
     * @param response
     * @return
     */
    protected fun handleEmptyResponse(response: ApiResponse<*>?, action: LoadingAction?): Boolean {
        return false
    }

    protected fun handleRefreshEmptyResponse(): Boolean {
        return false
    }

    protected open fun handleRefreshFailResponse(response: ApiResponse<*>?): Boolean {
        return false
    }

    protected fun onPreRequest() {}
    open fun onPreRefreshRequest() {}
    open fun preHandleSuccessResponse(response: ApiResponse<*>) {}

    /**
     * Shows the loading view first only when mInitLoadingView is true, so a subclass can load
     * quietly behind its current content.
     */
    protected fun requestData() {
        if (!isNeedLoad()) {
            return
        }
        if (mInitLoadingView) {
            showLoadingView()
        }
        addLoadFlag(FLAG_LOADING)
        // Cancels any task still in flight, so only the newest task is held in mRequestTask.
        if (mRequestTask != null) {
            mRequestTask!!.cancel(true)
        }
        mRequestTask = LoadTask(this, false)
        mRequestTask!!.execute()
    }

    /**
     * With flags 0x01 (loading) it returns false; with 0x03 (loading and failed) it moves on, and
     * with FLAG_LOADED clear it returns true. FLAG_LOAD_FAIL stays set until onDetach, so after
     * one failure an in-flight load no longer blocks a new one.
     */
    private fun isNeedLoad(): Boolean {
        if (mLoadFlag and FLAG_LOADING != 0 && mLoadFlag and FLAG_LOAD_FAIL == 0) {
            return false
        }
        return if (mLoadFlag and FLAG_LOADED != 0) {
            false
        } else {
            true
        }
    }

    /**
     * With a refresh layout, the spinner is shown at once and the request starts 500 ms later;
     * without one it starts at once.
     */
    fun refreshData() {
        if (mLoadFlag and FLAG_LOADING != 0) {
            return
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = true
            swipeRefreshLayout!!.postDelayed({ refreshDataWithoutLoading() }, 500)
        } else {
            refreshDataWithoutLoading()
        }
    }

    /**
     * Unlike requestData this ignores FLAG_LOADED, so it can reload data that has already loaded,
     * but it still returns while another load is running.
     */
    fun refreshDataWithoutLoading() {
        if (mLoadFlag and FLAG_LOADING != 0) {
            return
        }
        addLoadFlag(FLAG_LOADING)
        if (mRequestTask != null) {
            mRequestTask!!.cancel(true)
        }
        mRequestTask = LoadTask(this, true)
        mRequestTask!!.execute()
    }

    /**
     * The needRefresh argument, when present, overrides the field before the layout is built. Both
     * branches give the subclass's view MATCH_PARENT parameters and pass null as its container.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLoadingView = createLoadingView(mActivity)
        mLoadingView?.let {
            // Reload restarts through refreshData after showing the content, while the empty-view
            // click goes through requestData, which returns at once once FLAG_LOADED is set.
            it.reloadClickListener = object : ReloadListener {
                override fun onReloadClick(view: View) {
                    showMainView()
                    refreshData()
                }

                override fun onEmptyClick(view: View) {
                    requestData()
                }
            }
        }
        val arg = arguments
        if (arg != null) {
            needRefresh = arg.getBoolean(ARG_NEED_REFRESH, needRefresh)
        }
        if (needRefresh) {
            val refreshLayout =  createRefreshLayout()
            swipeRefreshLayout = refreshLayout
            mLoadingView?.addView(refreshLayout)
            val mainView = createLoadedView(inflater, null)
            if (mainView != null) {
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mainView.layoutParams = lp
                swipeRefreshLayout?.addView(mainView)
            }
            loadingLayout = swipeRefreshLayout
        } else {
            val mainView = createLoadedView(inflater, null)
            if (mainView != null) {
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mainView.layoutParams = lp
                mLoadingView?.addView(mainView)
            }
            loadingLayout = mainView
        }
        // Tells the loading view which child counts as its content for showContent.
        mLoadingView?.mainView = loadingLayout
        return mLoadingView
    }

    open fun createLoadingView(context: Context?): LoadingView {
        return  DefaultLoadingView(context!!)
    }

    private fun createRefreshLayout(): SwipeRefreshLayout {
        val refreshLayout = SwipeRefreshLayout(requireActivity())
        refreshLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // A pull gesture calls refreshDataWithoutLoading directly, since the layout already shows
        // its own spinner.
        refreshLayout.setOnRefreshListener {

            this.refreshDataWithoutLoading()
        }
        return refreshLayout
    }

    protected fun finishRefreshing(msg: String?) {
        if (swipeRefreshLayout != null && swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The fade from alpha 0 to 1 runs over mShowMainAnimationDuration milliseconds, 100 by
     * default, and only when mInitLoadingView is true.
     */
    open fun showMainView() {
        mLoadingView?.showContent()
        if (mInitLoadingView) {
            val animator = ObjectAnimator.ofFloat(loadingLayout, "alpha", 0f, 1f)
            animator.duration = mShowMainAnimationDuration.toLong()
            animator.start()
        }
    }

    open fun showLoadingView() {
        mLoadingView?.showLoading()
    }

    open fun showEmptyView() {
        mLoadingView?.showEmpty()
    }

    open fun showReloadView() {
        mLoadingView?.showError()
    }

    private fun defaultHandleFailResponse() {
        showReloadView()
    }

    /**
     * Does nothing, so a failed refresh leaves the current content on screen.
     */
    private fun defaultHandleRefreshFailResponse(response: ApiResponse<*>) {}

    private fun defaultHandleEmptyResponse() {
        showEmptyView()
    }

    private fun defaultHandleRefreshEmptyResponse() {
        showEmptyView()
    }

    protected fun setInitLoadingView(mInitLoadingView: Boolean) {
        this.mInitLoadingView = mInitLoadingView
    }

    fun setLoadOnStart(mLoadOnStart: Boolean) {
        this.mLoadOnStart = mLoadOnStart
    }

    protected fun setOnUserVisibleRefresh(mOnUserVisibleToRefresh: Boolean) {
        this.mOnUserVisibleToRefresh = mOnUserVisibleToRefresh
    }

    protected fun setShowMainAnimationDuration(mShowMainAnimationDuration: Int) {
        this.mShowMainAnimationDuration = mShowMainAnimationDuration
    }

    protected open fun isLoadedSuccess(): Boolean {
        return mLoadFlag and FLAG_LOADED != 0
    }

    /**
     * The ARG_LOAD_ON_START argument, when present, replaces mLoadOnStart on every start; repeated
     * starts cost nothing once the data has loaded, because requestData checks isNeedLoad.
     */
    override fun onStart() {
        super.onStart()
        val arg = arguments
        if (arg != null) {
            mLoadOnStart = arg.getBoolean(ARG_LOAD_ON_START, mLoadOnStart)
        }
        if (mLoadOnStart) {
            requestData()
        }
    }

    /**
     * In refresh mode the content is shown before the refresh, so the swipe spinner shows over it
     * rather than the loading view.
     */
    override fun onUserVisible() {
        if (mOnUserVisibleToRefresh) {
            if (isNeedLoad()) {
                showMainView()
                refreshData()
            }
        } else {
            requestData()
        }
    }

    private fun addLoadFlag(flag: Int) {
        checkValidFlag(flag)
        mLoadFlag = mLoadFlag or flag
    }

    private fun removeLoadFlag(flag: Int) {
        checkValidFlag(flag)
        mLoadFlag = mLoadFlag and flag.inv()
    }

    /**
     * Accepts only single flags; a combined value such as 0x03 throws IllegalArgumentException.
     */
    private fun checkValidFlag(flag: Int) {
        when (flag) {
            FLAG_LOADING, FLAG_LOAD_FAIL, FLAG_LOADED -> {
            }
            else -> throw IllegalArgumentException("invaid load flag")
        }
    }

    /**
     * Clearing the flags lets the fragment load again from scratch when it is attached once more.
     */
    override fun onDetach() {
        super.onDetach()
        if (mRequestTask != null) {
            mRequestTask!!.cancel(true)
        }
        loadingLayout = null
        mLoadFlag = 0
    }

    /**
     * Turns pull-to-refresh off while the pager is dragging or settling and back on when it is
     * idle, so horizontal swipes do not start a refresh.
     */
    protected fun resolveViewPagerInRefresh(viewPager: ViewPager) {
        if (swipeRefreshLayout == null) return
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                swipeRefreshLayout?.isEnabled = (state == ViewPager.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * Holds the fragment through a WeakReference, so a running task does not keep the fragment
     * alive, and every callback returns early if it is gone.
     */
    private class LoadTask(fragment: LoadingFragment<*>, private val isRefresh: Boolean) : CustomAsyncTask<Void?, Void?, ApiResponse<*>?>() {
        private val fragmentRef: WeakReference<LoadingFragment<*>>

        override fun onPreExecute() {
            val fragment = fragmentRef.get() ?: return
            if (isRefresh) {
                fragment.onPreRefreshRequest()
            } else {
                fragment.onPreRequest()
            }
        }

        /**
         * A refresh first tries doRefreshRequest and falls back to doRequest when that returns
         * null. A null from the request itself is passed on and handled as empty; only an
         * exception reaches the error response below.
         */
        override fun doInBackground(vararg p0: Void?): ApiResponse<*>? {
            val fragment = fragmentRef.get() ?: return null
            try {
                return if (isRefresh) {
                    val response = fragment.doRefreshRequest()
                    response ?: fragment.doRequest()
                } else {
                    fragment.doRequest()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val errorResponse = ApiResponse<Any?>()
            errorResponse.msg = "Network error!"
            errorResponse.setError(true)
            return errorResponse
        }

        override fun onPostExecute(result: ApiResponse<*>?) {
            handleResult(result)
        }

        private fun handleResult(response: ApiResponse<*>?) {
            val fragment = fragmentRef.get()
            // Skips every handler once the fragment is gone, detached or has no context; mLoadFlag
            // then keeps FLAG_LOADING until onDetach resets it.
            if (fragment == null || fragment.isDetached || fragment.context == null) {
                return
            }
            fragment.removeLoadFlag(FLAG_LOADING)
            // A null or empty non-error response counts as loaded: FLAG_LOADED is set, so
            // requestData will not retry until onDetach clears the flags.
            if (response == null || (!response.isError && response.isEmpty)) {
                fragment.finishRefreshing(fragment.getString(R.string.refresh_no_msg))
                // For a refresh whose empty handler returns true, control still goes on to test
                // handleEmptyResponse in the else-if branch.
                if (isRefresh && !fragment.handleRefreshEmptyResponse()) {
                    fragment.defaultHandleRefreshEmptyResponse()
                } else if (!fragment.handleEmptyResponse(response, fragment.mLoadingView)) {
                    fragment.defaultHandleEmptyResponse()
                }
                fragment.addLoadFlag(FLAG_LOADED)
                return
            }
            // An error sets FLAG_LOAD_FAIL but not FLAG_LOADED, so isNeedLoad allows a later
            // requestData to try again.
            if (response.isError) {
                fragment.addLoadFlag(FLAG_LOAD_FAIL)
                fragment.finishRefreshing(fragment.getString(R.string.refresh_failed_msg))
                if (isRefresh) {
                    if (!fragment.handleRefreshFailResponse(response)) {
                        fragment.defaultHandleRefreshFailResponse(response)
                    }
                } else if (!fragment.handleFailResponse(response, fragment.mLoadingView)) {
                    fragment.defaultHandleFailResponse()
                }
                return
            } else {
                // The content is shown and marked loaded before the subclass's handlers run, so
                // they work on a visible view with FLAG_LOADED already set.
                fragment.showMainView()
                fragment.addLoadFlag(FLAG_LOADED)
                fragment.finishRefreshing(fragment.getString(R.string.refresh_no_msg))
                fragment.preHandleSuccessResponse(response)
                fragment.handleSuccessResponse(response)
                return
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
        }
    }

    companion object {
        /**
         * Separate bits, so all three states can be set together in mLoadFlag.
         */
        const val FLAG_LOADING = 0x01
        const val FLAG_LOAD_FAIL = 0x02
        const val FLAG_LOADED = 0x04
        const val ARG_NEED_REFRESH = "arg_need_refresh"
        const val ARG_LOAD_ON_START = "arg_load_on_start"
    }
}
