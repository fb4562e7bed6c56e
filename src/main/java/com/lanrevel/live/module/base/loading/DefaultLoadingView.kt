/*
 * Shows one of four states (loading, failed, empty or the caller's content) by inflating a layout
 * of three ViewStubs into itself and hiding mainView unless content is shown. Each stub is
 * inflated on the first call that needs it, and later calls only toggle its visibility. The empty
 * and failed panels get click listeners that go to the base class handlers, which forward to the
 * ReloadListener. Each setter switches to its state first, so the panel and its holder exist
 * before text or images are set.
 */
package com.lanrevel.live.module.base.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.lanrevel.live.R

/**
 * @Description  加载中视图
 */


internal class DefaultLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LoadingView(context, attrs) {

    /**
     * These are assigned in init right after inflation, so they are set before any show call can
     * reach them.
     */
    private lateinit var loadingStub: ViewStub
    private lateinit var reloadStub: ViewStub
    private lateinit var emptyStub: ViewStub

    /**
     * Null until the matching stub is inflated; a non-null value marks the stub as used, because a
     * ViewStub cannot be inflated a second time.
     */
    private var loadingView: View? = null
    private var failedView: View? = null
    private var emptyView: View? = null

    /**
     * Created together with their panels, so these stay null until the first showEmpty or
     * showError.
     */
    private var emptyHolder: EmptyViewHolder? = null
    private var failedHolder: FailedViewHolder? = null

    init {
        // Inflating with this as root attaches the stubs to this view, which is why bindViews can
        // search this.
        LayoutInflater.from(context)
            .inflate(R.layout.loading_layout, this)
        bindViews(this)
    }

    private fun bindViews(view: View) {
        loadingStub = view.findViewById(R.id.loading_vs)
        reloadStub = view.findViewById(R.id.failed_vs)
        emptyStub = view.findViewById(R.id.empty_vs)
    }

    override fun showEmpty() {
        mainView?.visibility = GONE

        // On the first call the stub is inflated and wired; on later calls the existing panel is
        // shown again.
        if (emptyView == null) {
            emptyView = emptyStub.inflate().apply {
                setOnClickListener {
                    handleEmptyClick(it)
                }
                emptyHolder = EmptyViewHolder(this)
            }
        } else {
            emptyView?.visibility = VISIBLE
        }

        loadingView?.visibility = GONE
        failedView?.visibility = GONE
    }

    override fun showContent() {
        // Nothing is inflated here; panels not created yet stay null and are skipped.
        mainView?.visibility = VISIBLE

        emptyView?.visibility = GONE
        loadingView?.visibility = GONE
        failedView?.visibility = GONE


    }

    override fun showError() {
        mainView?.visibility = GONE

        if (failedView == null) {
            failedView = reloadStub.inflate().apply {
                setOnClickListener {
                    handleReloadClick(it)
                }
                failedHolder = FailedViewHolder(this)
            }
        } else {
            failedView?.visibility = VISIBLE
        }

        emptyView?.visibility = GONE
        loadingView?.visibility = GONE
    }

    override fun showLoading() {
        mainView?.visibility = GONE
        if (loadingView == null) {
            loadingView = loadingStub.inflate()
        } else {
            loadingView?.visibility = VISIBLE
        }
        failedView?.visibility = GONE
        emptyView?.visibility = GONE
    }

    /**
     * showEmpty runs first so emptyHolder is non-null; a null listener clears any earlier click
     * handler on the button.
     */
    override fun setActionButton(text: String, listener: OnClickListener?) {
        showEmpty()
        emptyHolder?.let {
            it.actionButton.visibility = VISIBLE
            it.actionButton.text = text
            it.actionButton.setOnClickListener(listener)
        }
    }

    override fun setEmptyImage(imageRes: Int) {
        showEmpty()
        emptyHolder?.emptyImage?.setImageResource(imageRes)
    }

    override fun setFailText(text: String) {
        showError()
        failedHolder?.failText?.text = text
    }

    override fun setFailedImage(imageRes: Int) {
        showError()
        failedHolder?.failedImage?.setImageResource(imageRes)
    }

    override fun setMainEmptyTitle(title: String) {
        showEmpty()
        emptyHolder?.mainTitle?.text = title
    }

    override fun setViceEmptyTitle(viceTitle: String) {
        showEmpty()
        emptyHolder?.viceTitle?.text = viceTitle
    }

    private class EmptyViewHolder(emptyView: View) {
        val emptyImage: ImageView = emptyView.findViewById(R.id.empty_image)
        val mainTitle: TextView = emptyView.findViewById(R.id.main_title)
        val viceTitle: TextView = emptyView.findViewById(R.id.vice_title)
        val actionButton: TextView = emptyView.findViewById(R.id.xihuanxia_tv)
    }

    private class FailedViewHolder(failedView: View) {
        val failedImage: ImageView = failedView.findViewById(R.id.failed_image)
        val failText: TextView = failedView.findViewById(R.id.fail_text)
    }
}
