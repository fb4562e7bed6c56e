/*
 * Builds the default loading view at full width with the given height, returned as the base type.
 */
package com.lanrevel.live.module.base.loading

import android.content.Context
import android.widget.FrameLayout

/**
 * @param height 设置该视图在屏幕上的占位高度。 {@link ViewGroup.LayoutParams#MATCH_PARENT} 设置为全屏
 */
fun createLoadingView(context: Context, height: Int): LoadingView {
    return DefaultLoadingView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height)
    }
}
