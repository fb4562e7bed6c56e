/*
 * One bottom tab: its key, its fragment, icon resources per selection state and background, and
 * its title string resource.
 */
package com.lanrevel.live.module.home.view

import androidx.fragment.app.Fragment

data class BottomItemWrapper(
    val key: String,
    val fragment: Fragment,
    val selectResId: Int,
    val unSelectWithTransparentBgResId: Int,
    val unSelectWithWhiteBgResId: Int,
    val stringResId: Int
)
