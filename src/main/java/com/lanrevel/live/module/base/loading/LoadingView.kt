/*
 * Abstract base that joins a FrameLayout with the state, action and extra interfaces and holds the
 * state a subclass needs. Subclasses call the two handlers from their panel clicks, and the
 * handlers forward to reloadClickListener.
 */
package com.lanrevel.live.module.base.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs), LoadingState, LoadingAction, LoadingExtra {

    /**
     * Content view owned by the caller; subclasses hide it in non-content states, and null leaves
     * nothing to toggle.
     */
    var mainView: View? = null
    /**
     * While null, clicks on the panels are ignored.
     */
    var reloadClickListener: ReloadListener? = null

    open fun handleReloadClick(v: View) {
        reloadClickListener?.onReloadClick(v)
    }

    open fun handleEmptyClick(emptyView: View) {
        reloadClickListener?.onEmptyClick(emptyView)
    }

    /**
     * 表示文本“空”的一级标题。
     * * @param title 文本信息.
     */
    abstract fun setMainEmptyTitle(title: String)


    /**
     * 表示文本“空”的副标题。
     * * @param viceTitle text 文本信息.
     */
    abstract fun setViceEmptyTitle(viceTitle: String)

    /**
     * 表示“空”的文本按钮。
     * * @param text 按钮文本信息.
     * * @param listener 按钮点击回调.
     */
    abstract fun setActionButton(text: String, listener: OnClickListener?)

    /**
     * 设置“空”页面的图片。
     * * @param imageRes 图标资源.
     */
    abstract fun setEmptyImage(imageRes: Int)

    /**
     * 错误提示。
     */
    abstract fun setFailText(text: String)

    /**
     * 错误图标。
     */
    abstract fun setFailedImage(imageRes: Int)
}
