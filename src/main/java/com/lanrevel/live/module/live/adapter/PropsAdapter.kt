/*
 * Specializes AbsWidgetsAdapter to VPBProp pages and copies the placeholder icon, divider resource
 * and click listener into the base fields at construction.
 */
package com.lanrevel.live.module.live.adapter

import android.content.Context
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.data.model.chat.VPBProp

class PropsAdapter(context: Context, itemClickListener: ItemClickListener<VPBProp>?, icon: Int, dividerResId: Int) : AbsWidgetsAdapter<VPBProp>(context) {

    init {
        this.icon = icon
        this.mDividerResId = dividerResId
        this.onItemClickListener = itemClickListener
    }

}
