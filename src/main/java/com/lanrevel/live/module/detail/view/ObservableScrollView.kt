/*
 * A NestedScrollView that reports every scroll change to an optional ScrollListener as reaching
 * the bottom, reaching the top, or scrolling in between.
 */
package com.lanrevel.live.module.detail.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableScrollView : NestedScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface ScrollListener {
        /**
         * 滑倒顶部触底调用
         */
        fun onReachTop() {}

        /**
         * 滑倒底部触底调用
         */
        fun onReachBottom() {}

        /**
         * 滑动过程中触发
         */
        fun onScrolling()
    }

    var onScrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Measures against the last child: a zero gap, e.g. bottom 2000, height 800, scrollY 1200,
        // means the end is reached. Bottom is tested first, so content exactly as tall as the view
        // reports bottom even at scrollY 0.
        val contentView = getChildAt(childCount - 1)
        //getScrollY() 代表view相对于它的原始位置 纵向滑动距离：
        if (contentView.bottom - (height + scrollY) == 0) {
            onScrollListener?.onReachBottom()
        } else if (scrollY == 0) {
            onScrollListener?.onReachTop()
        } else {
            onScrollListener?.onScrolling()
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

}
