/*
 * Pages a list of item lists through a ViewPager, giving each page a four-column RecyclerView grid
 * whose inner VideoGiftItemAdapter binds VPBProp cells through PropViewHolder. setData replaces
 * the pages, and because getItemPosition reports every page as gone, the pager rebuilds them all.
 * Each inner adapter registers a download listener with PropDownloadManager. Callbacks for keys
 * that adapter has bound are posted to a main-looper Handler, which refreshes the matching cell,
 * posts a ChatPropEvent on completion and shows a toast on failure. The icon, divider resource and
 * click listener should be set before pages are instantiated, since instantiateItem and
 * bindViewData read them.
 */
package com.lanrevel.live.module.live.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.event.ChatPropEvent
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.databinding.VideoPropItemBinding
import com.lanrevel.live.module.base.AbstractAdapter
import com.lanrevel.live.module.base.DividerGridItemDecoration
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.chat.helper.ChatDownloadListener
import com.lanrevel.live.module.chat.helper.PropDownloadManager
import com.lanrevel.live.module.chat.helper.PropResources
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * D is the element type of each page, while the click listener is typed to VPBProp regardless;
 * cells bind data only when it is a VPBProp.
 */
abstract class AbsWidgetsAdapter<D>
constructor(var context: Context) : PagerAdapter() {

    /**
     * Holds one inner list per pager page. getCount is its size, and instantiateItem hands
     * items[position] to that page's grid adapter.
     */
    var items: MutableList<List<D>> = ArrayList()
    var onItemClickListener: ItemClickListener<VPBProp>? = null
    var mDividerResId: Int = 0
    /**
     * Drawable resource used as the thumbnail placeholder in every cell; it is 0 until a subclass
     * sets it.
     */
    var icon: Int = 0

    /**
     * Returning POSITION_NONE for every page makes the ViewPager destroy and re-instantiate all
     * pages on notifyDataSetChanged, so setData shows fresh grids.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * instantiateItem returns the RecyclerView itself as the page key, so an identity comparison
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        // Each page gets a new RecyclerView and a new VideoGiftItemAdapter, which registers its
        // own download listener in its init block.
        val rv = RecyclerView(viewGroup.context)
        rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.addItemDecoration(DividerGridItemDecoration(context, mDividerResId))
        rv.adapter = VideoGiftItemAdapter(context, items[position], onItemClickListener)

        viewGroup.addView(rv)

        return rv
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View)
            container.removeView(obj)
    }


    /**
     * A null list is ignored and leaves the current pages in place; otherwise the pages are
     * replaced before the pager is notified.
     */
    fun setData(list: List<List<D>>?) {
        if (list != null) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Cell factory for one prop tile. It keeps the parent so findViews can size the tile, and it
     * writes each bound position back into the owning adapter's urlWithPosition map.
     */
    inner class PropViewHolder(private val videoGiftItemAdapter: VideoGiftItemAdapter, private val itemClickListener: ItemClickListener<VPBProp>?) : ItemViewFactory<Any> {

        private var parentView: ViewGroup? = null
        private lateinit var videoPropItemBinding: VideoPropItemBinding


        override fun createView(inflater: LayoutInflater, parentView: ViewGroup?): View {
            this.parentView = parentView
            videoPropItemBinding = VideoPropItemBinding.inflate(inflater, parentView, false)
            return videoPropItemBinding.root
        }

        override fun findViews(viewContainer: View, position: Int) {
            // two rows of items share the parent's height
            val itemHeight = ((parentView?.height ?: 0) - ResourceUtils.dpToPx(1f)) / 2
            // With a 401 px parent and dpToPx(1f) giving 3 px, each tile is (401 - 3) / 2 = 199 px
            // high. The layout params are reassigned only when the height differs, which avoids a
            // layout request on every rebind.
            val layoutParams = videoPropItemBinding.root.layoutParams
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight
                videoPropItemBinding.root.layoutParams = layoutParams
            }
        }

        override fun bindViewData(position: Int, data: Any?, extra: Int) {
            if (data is VPBProp?) {
                // The special badge is set to GONE on each bind, so a recycled tile does not keep
                // it from an earlier bind.
                videoPropItemBinding.ivSpecial.visibility = View.GONE

                val model = data as VPBProp?
                val isVip = model != null && model.getObtainMethod() == 1
                // The VIP badge shows only for a non-null prop whose getObtainMethod() is 1.
                videoPropItemBinding.ivVip.visibility = if (isVip) View.VISIBLE else View.GONE
                // For a null model, gemsPrice is a null Int? and toString gives the text "null".
                videoPropItemBinding.tvCoins.text = model?.gemsPrice.toString()


                // There are three cases. If the resource is present, alpha is 255 with no progress
                // bar. If it is absent but the helper isReady for a prop with a non-empty id,
                // alpha is 128 and the progress bar shows. Anything else, including a null model
                // or a missing helper, gives alpha 255 without progress.
                val hasExist = PropResources.containsProp(model)

                val showProgress: Boolean
                val alpha: Int
                if (hasExist) {
                    alpha = 255
                    showProgress = false
                } else {
                    val resProvider = PropResources.getHelper()
                    val checkDownload = (model != null
                            && !TextUtils.isEmpty(model.id)
                            && resProvider != null
                            && resProvider.isReady(model))
                    showProgress = checkDownload
                    if (checkDownload) {
                        alpha = 128
                    } else {
                        alpha = 255
                    }
                }
                videoPropItemBinding.ivThumb.imageAlpha = alpha
                videoPropItemBinding.pbProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
                videoPropItemBinding.ivThumb.hierarchy.setPlaceholderImage(this@AbsWidgetsAdapter.icon)

                // The image URI is set only when the icon source is non-empty.
                val iconUrl = PropResources.getIconSource(model)
                if (!TextUtils.isEmpty(iconUrl)) {
                    videoPropItemBinding.ivThumb.setImageURI(iconUrl)
                }
                videoPropItemBinding.root.setOnClickListener { itemClickListener?.onItemClick(model) }
                // Records this tile's position under the prop's local path so download messages
                // can find the cell to refresh; a later bind with the same key overwrites the
                // position.
                videoGiftItemAdapter.urlWithPosition[PropResources.getLocalPath(model)] = position
            }
        }


    }

    /**
     * Grid adapter for one page. It is also the Handler.Callback for its own mainHandler and a
     * lifecycle observer of the context.
     */
    inner class VideoGiftItemAdapter(context: Context, list: List<D>, private val onItemClickListener: ItemClickListener<VPBProp>?) : AbstractAdapter<D>(context, list), Handler.Callback, LifecycleObserver {

        /**
         * Insertion-ordered map from the key written in bindViewData to the adapter position; it
         * fills as cells bind and is cleared in onDestory.
         */
        var urlWithPosition: MutableMap<String, Int> = LinkedHashMap()


        /**
         * Forwards progress, completion and errors only for tasks whose getUrl() is a key in
         * urlWithPosition. Each is posted as message code 1049, 1050 or 1051 with that key as obj,
         * so handling runs on the main looper.
         */
        private val fileDownloadListener = object : ChatDownloadListener() {
            override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                if (urlWithPosition.containsKey(task.getUrl())) {
                    mainHandler.sendMessage(mainHandler.obtainMessage(1049, task.getUrl()))
                }
            }

            override fun completed(task: BaseDownloadTask) {
                if (urlWithPosition.containsKey(task.getUrl())) {
                    mainHandler.sendMessage(mainHandler.obtainMessage(1050, task.getUrl()))
                }
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (urlWithPosition.containsKey(task.getUrl())) {
                    mainHandler.sendMessage(mainHandler.obtainMessage(1051, task.getUrl()))
                }
            }
        }
        /**
         * Declared before the init block, so the handler exists by the time fileDownloadListener
         * is registered and can receive callbacks.
         */
        val mainHandler = Handler(Looper.getMainLooper(), this)
        private val mLastPostion = -2

        init {
            // The observer is added only when the context is a LifecycleOwner; in this code that
            // observer is how onDestory gets called.
            if (context is LifecycleOwner) {
                (context as LifecycleOwner).lifecycle.addObserver(this)
            }
            PropDownloadManager.getInstance().addListener(fileDownloadListener)
        }

        override fun getItemViewType(position: Int, data: D): Int {
            return 0
        }

        override fun createViewHolder(position: Int): ItemViewFactory<Any> {
            return PropViewHolder(this, onItemClickListener)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestory() {
            // Unregisters the listener first so no new messages are posted, then drops queued
            // download messages and clears the position map.
            PropDownloadManager.getInstance().removeListener(fileDownloadListener)
            mainHandler.removeMessages(1049)
            mainHandler.removeMessages(1050)
            mainHandler.removeMessages(1051)
            urlWithPosition.clear()
        }

        /**
         * Returns true for the three download codes and false otherwise, which lets the Handler
         * run its own handleMessage for other messages.
         */
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                // download progress
                1049 -> {
                    val pos = urlWithPosition[msg.obj]
                    val curPos = pos ?: 0
                    if (mLastPostion == curPos) {
                        return true
                    }
                    notifyMessage(msg)
                    return true
                }

                // download completed
                1050 -> {
                    // The event is posted only when the position is known, below itemCount, and
                    // the item is a VPBProp; the cell is refreshed either way.
                    val position = urlWithPosition[msg.obj]
                    if (position != null && position < itemCount) {
                        val obj = getItem(position)
                        //dispatch download prop res event.
                        if (obj is VPBProp) {
                            EventPoster.post(ChatPropEvent(obj))
                        }

                    }
                    notifyMessage(msg)
                    return true
                }
                // download failed
                1051 -> {
                    notifyMessage(msg)
                    // The toast uses the application context from AppState rather than this
                    // adapter's context.
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.download_prop_failed)
                    return true
                }
            }

            return false
        }

        fun notifyMessage(message: Message) {

            // A key missing from the map becomes 0, so the first cell is refreshed. A position
            // outside 0 until itemCount is ignored, e.g. a stored 9 when the page has 8 items.
            val position = urlWithPosition[message.obj]
            val cur = position ?: 0
            if (cur in 0 until itemCount) {
                notifyItemChanged(cur)
            }

        }
    }

}
