/*
 * Builds one WidgetFragment per prop category for a tabbed pager. Each fragment receives that
 * category's active props, sorted by priority and split into pages of eight. reload replaces the
 * categories, and since getItemPosition returns POSITION_NONE, the pager recreates its fragments.
 * The click listener is set directly on each fragment in getItem, so it should be set before
 * fragments are created.
 */
package com.lanrevel.live.module.live.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.model.chat.PropCategory
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.module.live.ui.WidgetFragment
import com.lanrevel.live.util.AppUtils
import java.util.Collections

/**
 * The fragment manager must be non-null; a null one throws at construction through the !!
 * operator.
 */
class WidgetsFragmentAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private var categoryList: MutableList<PropCategory> = ArrayList()
    private var onItemClickListener: ItemClickListener<VPBProp>? = null
    /**
     * Passed to each fragment as a boolean argument under the "source" key.
     */
    var isVideoView: Boolean = false
    override fun getCount(): Int = categoryList.size

    override fun getItem(i: Int): Fragment {

        // An index outside the category list yields a WidgetFragment with no arguments and no
        // listener.
        if (i >= 0 && i < categoryList.size) {
            val vpbPropCategory = categoryList[i]
            val vpbProps = ArrayList<VPBProp>()
            for (vpbProp in vpbPropCategory.vpbProps) {
                if (vpbProp.isActive) {
                    vpbProps.add(vpbProp)
                }
            }

            // Sorts ascending by priority, e.g. priorities 3, 1, 2 become 1, 2, 3.
            Collections.sort(vpbProps) { lhs, rhs -> lhs.priority - rhs.priority }

            // Eight props per page matches AbsWidgetsAdapter's four-column grid with two rows of
            // half-height tiles.
            val data = AppUtils.partitionList(vpbProps, 8)

            val widgetFragment = WidgetFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_data", data)
            bundle.putBoolean("source", isVideoView)
            widgetFragment.arguments = bundle
            widgetFragment.onItemClickListener = onItemClickListener
            return widgetFragment

        }
        return WidgetFragment()

    }

    /**
     * Out-of-range positions get an empty title instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (position >= 0 && position < categoryList.size) {
            categoryList[position].categoryName
        } else {
            ""
        }
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * A null list is ignored and keeps the current categories and fragments.
     */
    fun reload(list: List<PropCategory>?) {
        if (list != null) {
            categoryList.clear()
            categoryList.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun getOnItemClickListener(): ItemClickListener<VPBProp>? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener<VPBProp>?) {
        this.onItemClickListener = onItemClickListener
    }

}
