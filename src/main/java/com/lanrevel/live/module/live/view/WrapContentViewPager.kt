/*
 * ViewPager that takes the height of its tallest current page instead of the space it is given.
 * Each child is measured at the pager's width with no height limit. The pager is then measured at
 * exactly the largest height. Each page selection requests a new layout so the height is
 * recomputed.
 */
package com.lanrevel.live.module.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.lanrevel.live.widget.rtlviewpager.RtlViewPager

class WrapContentViewPager : RtlViewPager {
    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(PageChangeListener())
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val h = child.measuredHeight
                if (h > height) {
                    height = h
                }
            }
        }

        // Pages of 120, 300 and 180 px make the pager exactly 300 px tall; with no children it
        // becomes 0 px.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            requestLayout()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
