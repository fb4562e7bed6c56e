/*
 * Shows a ready-made view, carried in the entry's data field, inside a plain FrameLayout row.
 * createView builds the frame, findViews stores it, and bindViewData swaps the hosted view in on
 * each bind.
 */
package com.lanrevel.live.module.message.conversations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.message.conversations.ConversationEntry
import com.lanrevel.live.util.ViewParentUtils

class ContainerViewHolder : ItemViewFactory<ConversationEntry> {
    private lateinit var viewContainer: View

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // The parent's context is required, so a null group throws here. Width fills the list, and
        // WRAP_CONTENT lets the hosted view set the row height.
        val frameLayout = FrameLayout(group!!.context)
        frameLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return frameLayout
    }

    override fun findViews(container: View?, position: Int) {
        // This is lateinit, so bindViewData before findViews throws
        // UninitializedPropertyAccessException.
        this.viewContainer = container!!
    }

    /**
     * model.data must be a View, or the cast throws. The steps run in this order because addView
     * throws IllegalStateException for a child that still has a parent.
     */
    override fun bindViewData(position: Int, model: ConversationEntry, index: Int) {
        (viewContainer as ViewGroup).removeAllViews()
        // the hosted view may still be attached to a previously bound container
        ViewParentUtils.removeFromParent(((model.data) as View))
        (viewContainer as ViewGroup).addView((model.data) as View)
    }
}
