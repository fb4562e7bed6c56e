/*
 * Builds a horizontal tab bar from a list of string keys and tracks which tab is selected.
 * setItems turns each recognized key into a BottomItemWrapper holding a new fragment and its
 * resources. It then inflates one child view per wrapper in the same order, so child i and
 * items[i] describe the same tab. A tap calls select, which restyles every child, stores
 * selectedIndex and reports the index and key to the listener. The fragment and key queries read
 * selectedIndex, so they need select to have run once.
 */
package com.lanrevel.live.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lanrevel.live.module.discover.DiscoveryFragment
import com.lanrevel.live.module.faceu.FaceFragment
import com.lanrevel.live.module.message.MessagesFragment
import com.lanrevel.live.module.nearby.NearByFragment
import com.lanrevel.live.module.user.MineFragment
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.R

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Set by setItems and called from select each time the selection changes.
     */
    private var checkListener: OnItemCheckListener? = null
    /**
     * Tabs in display order; the index used by select, indexOfKey and setBadgeShow is a position
     * both in this list and among the child views.
     */
    private val items = mutableListOf<BottomItemWrapper>()
    /**
     * -1 means nothing is selected yet; getCurrentFragment and isKeySelected index items with it,
     * so they fail until select has run.
     */
    private var selectedIndex = -1
    
    init {
        orientation = HORIZONTAL
    }
    
    fun setItems(
        tabList: Array<String>?,
        listener: OnItemCheckListener
    ) {
        // Keys not matched below are skipped, so a tab's index is its position among recognized
        // keys: for ["CHAT", "X", "DISCOVER"], CHAT gets 0 and DISCOVER gets 1. A null array adds
        // nothing, and this method appends to items without clearing it.
        tabList?.forEach { hostId ->
            when (hostId) {
                "ONCAM" -> {
                    val fragment = FaceFragment.newInstance()
                    items.add(
                        BottomItemWrapper(
                            "ONCAM",
                            fragment,
                            2131231974,
                            2131231973,
                            2131231238,
                            2131820955
                        )
                    )
                }
                "NEARBY" -> {
                    val fragment = NearByFragment.newInstance()
                    items.add(
                        BottomItemWrapper(
                            "NEARBY",
                            fragment,
                            2131231978,
                            2131231977,
                            2131231244,
                            2131820958
                        )
                    )
                }
                "DASHBOARD" -> {
                    val fragment = MineFragment.newInstance()
                    items.add(
                        BottomItemWrapper(
                            "DASHBOARD",
                            fragment,
                            2131231243,
                            2131231976,
                            2131231242,
                            2131820957
                        )
                    )
                }
                "CHAT" -> {
                    val fragment = MessagesFragment.newInstance()
                    items.add(
                        BottomItemWrapper(
                            "CHAT",
                            fragment,
                            2131231241,
                            2131231975,
                            2131231240,
                            2131820956
                        )
                    )
                }
                "DISCOVER" -> {
                    val fragment = DiscoveryFragment.newInstance()
                    items.add(
                        BottomItemWrapper(
                            "DISCOVER",
                            fragment,
                            2131231246,
                            2131231979,
                            2131231245,
                            2131820954
                        )
                    )
                }
            }
        }
        
        checkListener = listener
        
        // 创建底部导航项视图
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, item ->
            val itemView = inflater.inflate(2131493082, this, false)
            // Each view captures its own index, so a tap always selects the tab built in this
            // iteration.
            itemView.setOnClickListener { select(index) }
            
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_item_home_title)
            tvTitle.text = ResourceUtils.getStringRes(item.stringResId)
            
            addView(itemView)
        }
    }
    
    /**
     * Does nothing when the index is already selected, so repeated taps don't reach the listener.
     * Otherwise the whole bar is restyled: an ONCAM or NEARBY tab gives it a colored background,
     * white selected text and transparent-background icons for the other tabs, while any other tab
     * uses white and the white-background icons.
     */
    fun select(index: Int) {
        if (index != selectedIndex) {
            val isOnline = isOnlineTab(index)
            setBackgroundColor(if (isOnline) ResourceUtils.getColor(2131100138) else ResourceUtils.getColor(R.color.white))
            
            // Walks the child views but reads items[i], relying on setItems having added exactly
            // one child per item.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val item = items[i]
                val tvTitle = child.findViewById<TextView>(R.id.tv_item_home_title)
                val ivTab = child.findViewById<ImageView>(R.id.iv_item_home_tab)
                
                if (index == i) {
                    // 选中状态
                    ivTab.setImageResource(item.selectResId)
                    tvTitle.setTextColor(ResourceUtils.getColor(if (isOnline) R.color.white else 2131099742))
                } else {
                    // 未选中状态
                    val resId = if (isOnline) item.unSelectWithTransparentBgResId else item.unSelectWithWhiteBgResId
                    ivTab.setImageResource(resId)
                    tvTitle.setTextColor(ResourceUtils.getColor(if (isOnline) 2131100236 else 2131099741))
                }
            }
            
            // Stored before the listener runs, so a listener calling getCurrentFragment sees the
            // new tab.
            selectedIndex = index
            checkListener?.onItemChecked(index, items[index].key)
        }
    }
    
    /**
     * Only ONCAM and NEARBY count as online tabs, and the answer picks the bar's color scheme in
     * select.
     */
    private fun isOnlineTab(index: Int): Boolean {
        val key = items[index].key
        return key == "ONCAM" || key == "NEARBY"
    }
    
    fun getCurrentFragment(): Fragment {
        return items[selectedIndex].fragment
    }
    
    fun getFragments(): List<Fragment> {
        return items.map { it.fragment }
    }
    
    fun isKeySelected(key: String): Boolean {
        return items[selectedIndex].key == key
    }
    
    /**
     * Returns the first tab with a matching key, or -1 when none matches.
     */
    fun indexOfKey(key: String): Int {
        items.forEachIndexed { index, item ->
            if (item.key == key) return index
        }
        return -1
    }
    
    /**
     * position is a child index. A count of zero or below hides the badge, 1 to 99 shows the
     * number, and anything higher shows "99+", so 150 displays as 99+.
     */
    fun setBadgeShow(position: Int, count: Int) {
        val child = getChildAt(position)
        val tvNum = child.findViewById<TextView>(R.id.tv_home_tab_num)
        tvNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        val numText = if (count <= 99) count.toString() else "99+"
        tvNum.text = numText
    }
    
    interface OnItemCheckListener {
        fun onItemChecked(index: Int, key: String?)
    }
}
