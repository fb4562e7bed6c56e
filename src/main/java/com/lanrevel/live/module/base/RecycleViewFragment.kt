/*
 * A generic fragment base shows a paged list in a LoadMoreRecycleView, with an optional header
 * view holder. The first load comes through doRequest and handleSuccessResponse: either the
 * response is header data and ListLoadingTask then fetches the list's first page, or the response
 * is the first page and goes straight to setListData. Later pages start from a footer click or the
 * scroll listener. They run in LoadMoreTask, which calls doLoadMoreRequest in the background and
 * routes the result back to the handleLoadMore methods. The flags mListLoading and mMoreLoading
 * block new page requests while a load is running, and mPage tracks the next page number.
 */
package com.lanrevel.live.module.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.module.base.loadmore.LoadMoreDefaultFooterView
import com.lanrevel.live.module.base.loadmore.LoadMoreFooter
import com.lanrevel.live.module.base.loadmore.LoadMoreRecycleView
import com.lanrevel.live.module.base.loadmore.OnLoadMoreListener
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.async.CustomAsyncTask
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

abstract class RecycleViewFragment<M, P : BaseMarker> :
    LoadingFragment<P>(), LoadMoreCallback {

    /**
     * Called from createLoadedView after the load-more wiring and before the header is added; the
     * default gives a vertical linear list.
     */
    protected open fun setupRecyclerview(v: RecyclerView?) {
        v?.layoutManager = LinearLayoutManager(mActivity)
    }

    /**
     * Only one list task is held; executeListTask cancels the previous task before starting a new
     * one.
     */
    private var mListLoadingTask: ListLoadingTask? = null

    /**
     * A non-null result makes createLoadedView add a header view and a loading placeholder, and
     * makes doRequest try requestHeaderData first.
     */
    protected open fun createHeaderViewHolder(): ItemViewFactory<Any>? {
        return null
    }

    /**
     * The same list instance is wrapped by ItemAdapter, and DiffCallbackUtil receives it as the
     * old list on later updates.
     */
    private var mListData: MutableList<M> = ArrayList()

    /**
     * Sets the footer to no-more and stops load-more triggers; onLoadMore also calls this with
     * null when isNeedLoadMore returns false.
     */
    override fun handleLoadMoreEmpty(resp: ApiResponse<*>?) {
        mLMHandler?.onHasMoreChanged(null, false)
        mRecyclerView?.setLoadMoreEnabled(false)
    }

    /**
     * The footer shows the response code and message, and a click on it runs the retry listener
     * set up in createLoadedView.
     */
    override fun handleLoadMoreFail(resp: ApiResponse<*>) {
        mLMHandler?.showError(null, resp.code, resp.msg)
    }

    override fun handleLoadMoreResponse(resp: ApiResponse<*>) {
        val data = resp.data
        // firstTime is false here, so getRespList overrides can tell a further page from the first
        // load.
        val items = getRespList(data, false)
        // Merged list = current items followed by page items; for example, 20 shown plus 10
        // fetched gives 30. mListData itself is not appended here.
        val newList = ArrayList<M>()
        newList.addAll(mListData)
        if (items != null) {
            newList.addAll(items)
        } else if (data.javaClass.isArray) {
            val array = data as Array<M>
            Collections.addAll(newList, *array)
        } else if (data is List<*>) {
            newList.addAll(data as Collection<M>)
        }

        // DiffCallbackUtil gets the old list, the merged list and the adapter; with no adapter the
        // merged list is not applied, but mPage still advances.
        if (mAdapter != null) {
            DiffCallbackUtil.create(
                mListData, newList,
                mAdapter!!
            )
        }
        // The next doLoadMoreRequest asks for the following page.
        mPage++
    }

    /**
     * Runs after each handler in LoadMoreTask.onPostExecute; clearing mMoreLoading lets the footer
     * click and onLoadMore start another page.
     */
    override fun onLoadMoreFinish(apiResponse: ApiResponse<*>) {
        mMoreLoading = false
    }

    inner class LoadMoreTask(fragment: LoadMoreCallback) :
        CustomAsyncTask<Void, Void, ApiResponse<*>>() {

        /**
         * Held weakly; when cleared, doInBackground returns null and onPostExecute returns early.
         */
        private val fragmentRef: WeakReference<LoadMoreCallback> = WeakReference(fragment)

        override fun doInBackground(vararg voids: Void?): ApiResponse<*>? {
            val fragment = fragmentRef.get() ?: return null
            var res: ApiResponse<*>?
            try {
                // Any exception becomes an ApiResponse flagged as an error, so onPostExecute
                // routes it to handleLoadMoreFail.
                res = fragment.doLoadMoreRequest()
            } catch (e: Exception) {
                e.printStackTrace()
                res = ApiResponse<Any>()
                res.setError(true)
            }

            return res
        }

        override fun onPostExecute(res: ApiResponse<*>?) {
            val fragment = fragmentRef.get() ?: return
            // The callback is cast to Fragment, so it must be one; results are dropped once it is
            // detached or has no context.
            val hostFragment = fragment as Fragment?
            if (!hostFragment!!.isDetached && hostFragment.context != null) {
                // Routing: an error goes to fail, a non-error non-empty result to response, and a
                // non-error empty result to empty. A null result skips every handler and
                // onLoadMoreFinish.
                if (res != null && (res.isError || !res.isEmpty)) {
                    if (!res.isError) {
                        fragment.handleLoadMoreResponse(res)
                    } else {
                        fragment.handleLoadMoreFail(res)
                    }
                } else if (res != null) {
                    fragment.handleLoadMoreEmpty(res)
                }
                if (res != null) {
                    fragment.onLoadMoreFinish(res)
                }
            }
        }
    }

    /**
     * Used after header data is bound, and as the retry on the placeholder's loading view.
     */
    private fun executeListTask() {
        // 执行具体加载内容
        if (mListLoadingTask != null) {
            mListLoadingTask!!.cancel(true)
        }
        mListLoadingTask = ListLoadingTask(this)
        mListLoadingTask!!.execute()
    }

    /**
     * Fetches the list's first page (refresh true, index 0, page 1) when doRequest returned header
     * data instead.
     */
    private class ListLoadingTask(fragment: RecycleViewFragment<*, *>) :
        CustomAsyncTask<Void, Void, ApiResponse<*>>() {

        private val fragmentRef: WeakReference<RecycleViewFragment<*, *>> =
            WeakReference<RecycleViewFragment<*, *>>(fragment)

        override fun doInBackground(vararg voids: Void?): ApiResponse<*>? {
            val fragment = fragmentRef.get()
            // Skips the request when the fragment is gone, detached or has no context; the null
            // result makes onPostExecute return.
            if (fragment == null || null == fragment.context || fragment.isDetached) {
                return null
            }
            // Set here and cleared in onPostExecute; while true, footer clicks and onLoadMore
            // return without requesting.
            fragment.mListLoading = true
            var res: ApiResponse<*>? = try {
                fragment.requestListData(true, 0, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResponse<Any>().apply { setError(true) }
            }
            // A null result from requestListData becomes a non-error response with null data, so
            // it is handled instead of dropped.
            if (res == null) {
                res = ApiResponse<Any>()
                res.data = null
                res.setError(false)
            }
            return res
        }

        override fun onPostExecute(response: ApiResponse<*>?) {
            val fragment = this@ListLoadingTask.fragmentRef.get()
            if (fragment == null || null == fragment.context || fragment.isDetached || response == null) {
                return
            }

            // An error goes to the failure handler; otherwise isEmpty chooses between empty and
            // success, and both end in setListData.
            if (response.isError) {
                fragment.handleListLoadingFail(response)
            } else if (response.isEmpty) {
                fragment.handleListLoadingEmpty(response)
            } else {
                fragment.handleListLoadingSuccess(response)
            }
            fragment.mListLoading = false
        }
    }

    private var mRecyclerView: LoadMoreRecycleView? = null
    private var mAdapter: AbstractAdapter<*>? = null
    private var mLoadMoreTask: LoadMoreTask? = null
    private var mLMHandler: LoadMoreFooter? = null
    /**
     * True once createHeaderViewHolder returned a holder; doRequest then asks requestHeaderData
     * first.
     */
    private var mHasHeader: Boolean = false
    private var mVHHeader: ItemViewFactory<Any>? = null

    private var mHeaderView: View? = null
    /**
     * Set by doRequest when requestHeaderData returned a response, which tells
     * handleSuccessResponse that the response is header data.
     */
    private var mHasHeaderData: Boolean = false

    /**
     * Next page for load-more: setListData sets it to 2, and each handled page increments it.
     */
    private var mPage = 1

    @Throws(Exception::class)
    override fun doLoadMoreRequest(): ApiResponse<*> {
        // Index is the count of items already held and page is mPage; after a first page of 20
        // items this gives index 20, page 2.
        return requestListData(false, mListData.size, mPage)
    }

    /**
     * mListLoading covers the first list fetch and mMoreLoading a page fetch; both block new
     * load-more starts.
     */
    private var mListLoading: Boolean = false
    private var mMoreLoading: Boolean = false


    /**
     * Placeholder adapter shown under the header while the list loads; handleListLoadingSuccess
     * clears it.
     */
    private var mLoadingAdapter: RVLoadingAdapter? = null

    /**
     * Passes view type and view holder creation to the fragment's overridable methods.
     */
    private inner class ItemAdapter(
        mContext: Context,
        mData: MutableList<M>
    ) : AbstractAdapter<M>(mContext, mData) {

        override fun getItemViewType(position: Int, item: M): Int {
            return this@RecycleViewFragment.getItemViewType(position, item)
        }

        override fun createViewHolder(position: Int): ItemViewFactory<M> {
            // Unchecked cast: the subclass's createViewHolder must return a factory for M.
            return this@RecycleViewFragment.createViewHolder(position) as ItemViewFactory<M>
        }
    }

    /**
     * The default gives every item view type 0.
     */
    protected open fun getItemViewType(position: Int, item: M): Int {
        return 0
    }

    protected abstract fun createViewHolder(position: Int): ItemViewFactory<*>

    /**
     * @param refresh  true if load list first time. <br></br>
     * false if load list more.
     * @param index    offset of the first item to load.
     * @param page     page number to load.
     */
    @WorkerThread
    protected abstract fun requestListData(refresh: Boolean, index: Int, page: Int): ApiResponse<*>

    /**
     * @return the items of a [ListItemData] response, or null to fall back to the raw array or collection
     */
    protected open fun getRespList(resData: Any?, firstTime: Boolean): List<M>? {
        // firstTime is true from setListData and false from handleLoadMoreResponse; the default
        // ignores it.
        if (resData is ListItemData<*>) {
            return resData.items as List<M>
        }
        return null
    }

    /**
     * 列表数据请求返回为空时触发
     */
    private fun handleListLoadingEmpty(resp: ApiResponse<*>) {
        // An empty first load still goes through setListData, so an existing adapter is diffed
        // against the new, possibly empty list and mPage resets.
        setListData(resp)
    }

    /**
     * 列表数据加载请求失败
     */
    private fun handleListLoadingFail(resp: ApiResponse<*>) {
        // The retry click is hooked only while the placeholder adapter is still installed.
        if (mRecyclerView?.iAdapter is RVLoadingAdapter) {
            val loadingView = mLoadingAdapter?.loadingView
            loadingView?.setOnClickListener { executeListTask() }
        }
    }

    /**
     * 列表数据加载请求成功时触发
     */
    private fun handleListLoadingSuccess(resp: ApiResponse<*>) {
        // With the reference dropped, later list failures hook no retry on the placeholder.
        mLoadingAdapter = null
        setListData(resp)
    }

    /**
     * 设置列表数据
     */
    private fun setListData(resp: ApiResponse<*>?) {
        // Takes the getRespList result first, then an array, then any Collection; a null payload
        // yields an empty list.
        val src = ArrayList<M>()
        val resData = resp?.getData()
        if (resData != null) {
            val items = getRespList(resData, true)
            if (items != null) {
                src.addAll(items)
            } else if (resData.javaClass.isArray) {
                val array = resData as Array<M>
                Collections.addAll(src, *array)
            } else if (resData is Collection<*>) {
                src.addAll(resData as Collection<M>)
            }
        }

        // On the first call, items go into mListData and a new ItemAdapter wraps it; after that,
        // DiffCallbackUtil gets the current and new lists with the adapter.
        if (mAdapter == null) {
            mListData!!.addAll(src)
            mAdapter = ItemAdapter(mActivity, mListData)
            mRecyclerView?.setAdapter(mAdapter)
        } else {
            DiffCallbackUtil.create(
                mListData, src,
                mAdapter!!
            )
        }
        // Puts the footer back to loading and re-enables load-more per mNeedLoadMore, undoing
        // handleLoadMoreEmpty after a refresh.
        mLMHandler?.showLoading(null)
        mRecyclerView?.setLoadMoreEnabled(mNeedLoadMore)

        // The first page is page 1, so the next load-more asks for page 2.
        mPage = 2
    }

    /**
     * With header data, the response goes to the header holder and ListLoadingTask fetches the
     * list; otherwise the response is itself the first list page.
     */
    override fun handleSuccessResponse(resp: ApiResponse<*>) {
        if (mHasHeader && mHasHeaderData) {
            mVHHeader?.bindViewData(
                0,
                resp.getData(),
                0
            )
            executeListTask()
        } else {
            setListData(resp)
        }
    }

    @WorkerThread
    protected open fun requestHeaderData(refresh: Boolean): ApiResponse<*>? {
        return null
    }

    /**
     * Returns the backing list itself; changes made through it get no adapter notification from
     * here.
     */
    protected fun getListSource(): MutableList<M> {
        return mListData
    }

    val recyclerView: RecyclerView?
        get() = mRecyclerView

    /**
     * Only RWrapViewHolder instances are unwrapped; any other holder, or a position with no
     * holder, gives null.
     */
    fun findViewHolderByPosition(position: Int): ItemViewFactory<*>? {
        val vh = mRecyclerView?.findViewHolderForAdapterPosition(position)
        return if (vh is AbstractAdapter.RWrapViewHolder<*>) {
            vh.getViewHolder()
        } else null
    }

    protected val adapter: RecyclerView.Adapter<*>?
        get() = mAdapter

    /**
     * 加入列表刷新
     *
     * @param bean
     */
    fun addToList(bean: M) {
        if (bean == null) {
            return
        }
        // Without an adapter, a new list holding only this item replaces mListData; otherwise the
        // item is appended and its insert is notified.
        if (mAdapter == null) {
            mListData = ArrayList()
            mListData!!.add(0, bean)
            mAdapter = ItemAdapter(mActivity, mListData)
            mRecyclerView?.setAdapter(mAdapter)
            showMainView()
        } else {
            mListData!!.add(bean)
            mAdapter?.notifyItemInserted(mListData!!.size - 1)
            showMainView()
        }
        showMainView()
    }

    /**
     * 加入列表刷新
     *
     * @param item
     */
    protected fun addToListFirst(item: M) {
        if (item == null) {
            return
        }
        // Same as addToList, except that with an adapter the item is prepended at index 0.
        if (mAdapter == null) {
            mListData = ArrayList()
            mListData!!.add(0, item)
            mAdapter = ItemAdapter(mActivity, mListData)
            mRecyclerView?.setAdapter(mAdapter)
            showMainView()
            return
        }
        mListData!!.add(0, item)
        mAdapter?.notifyItemInserted(0)
        showMainView()
    }

    fun insertToList(bean: M, index: Int) {
        // An index equal to the size appends; larger indexes are ignored, while a negative one
        // makes ArrayList.add throw.
        if (bean == null || index > mListData!!.size) {
            return
        }
        mListData!!.add(index, bean)
        mAdapter?.notifyItemInserted(index)
        showMainView()
    }

    /**
     * Defaults to true; createLoadedView may switch it off from ARG_NEED_LOAD_MORE, and
     * setListData uses it to re-enable load-more.
     */
    protected var mNeedLoadMore = true

    override fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(
            R.layout.fragment_recycleview,
            container
        )

        mRecyclerView = v.findViewById<View>(R.id.recycler_view) as LoadMoreRecycleView
        // With no item animator, inserts and diff updates appear without animation.
        mRecyclerView?.itemAnimator = null
        setShowMainAnimationDuration(0)

        val args = arguments
        // The argument can only switch load-more off: if a subclass already set the flag to false,
        // the argument is not read.
        if (mNeedLoadMore) {
            if (args != null) {
                mNeedLoadMore = args.getBoolean(ARG_NEED_LOAD_MORE, true)
            }
        }
        if (mNeedLoadMore) {
            val lmfView = LoadMoreDefaultFooterView(mActivity)
            mRecyclerView?.setLoadMoreFooterView(lmfView)
            // 点击重试
            lmfView.setOnClickListener {
                // Retry is ignored while a page or the first list is loading, or while
                // isLoadedSuccess() is false.
                if (mMoreLoading || !isLoadedSuccess() ||
                    mListLoading
                ) {
                    return@setOnClickListener
                }
                val lmH = mLMHandler
                lmH?.showLoading(null)
                mMoreLoading = true
                // The earlier task is cancelled and replaced, so one page request runs at a time.
                if (mLoadMoreTask != null) {
                    mLoadMoreTask!!.cancel(true)
                }
                mLoadMoreTask = LoadMoreTask(this@RecycleViewFragment)
                mLoadMoreTask!!.execute()
            }
            mLMHandler = lmfView

            mRecyclerView?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    if (mMoreLoading || !isLoadedSuccess() || mListLoading) {
                        return
                    }
                    // When isNeedLoadMore is false, the footer switches to no-more without any
                    // request.
                    if (isNeedLoadMore()) {
                        mMoreLoading = true
                        if (mLoadMoreTask != null) {
                            mLoadMoreTask!!.cancel(true)
                        }
                        mLoadMoreTask = LoadMoreTask(this@RecycleViewFragment)
                        mLoadMoreTask!!.execute()
                    } else {
                        handleLoadMoreEmpty(null)
                    }
                }
            })
        } else {
            mRecyclerView?.setLoadMoreEnabled(false)
        }
        setupRecyclerview(mRecyclerView)

        // When a header exists, its view is created once and added, RVLoadingAdapter fills the
        // list until data arrives, and the main view is shown at once.
        mVHHeader = createHeaderViewHolder()
        if (mVHHeader != null) {
            mHeaderView = mVHHeader!!.createView(LayoutInflater.from(mActivity), null)
            mVHHeader!!.findViews(mHeaderView, 0)
            mRecyclerView?.addHeaderView(mHeaderView)
            // 列表加载中占位
            mLoadingAdapter =
                RVLoadingAdapter(mActivity, ResourceUtils.getDimenPixelSize(R.dimen.v_medium))
            mRecyclerView?.setAdapter(mLoadingAdapter)
            mHasHeader = true
            setInitLoadingView(false)
            showMainView()
        }
        return v
    }

    open fun isNeedLoadMore(): Boolean {
        return true
    }

    @Throws(Exception::class)
    override fun doRequest(): ApiResponse<*> {
        // Header data comes first; if requestHeaderData returns null, the first list page is
        // requested here and mHasHeaderData stays false, so handleSuccessResponse treats the
        // response as list data.
        if (mHasHeader) {
            val resp = requestHeaderData(!isLoadedSuccess())
            if (resp != null) {
                mHasHeaderData = true
                return resp
            }
        }
        return requestListData(true, 0, 1)
    }

    /**
     * Cancels both tasks; their onPostExecute methods also check the fragment state before
     * touching it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLoadMoreTask != null) {
            mLoadMoreTask!!.cancel(true)
        }
        if (mListLoadingTask != null) {
            mListLoadingTask!!.cancel(true)
        }
    }

    companion object {
        /**
         * Bundle key read in createLoadedView; a missing key keeps load-more on.
         */
        const val ARG_NEED_LOAD_MORE: String = "NEED_LOAD_MORE"
    }
}
