/*
 * Writes an elapsed time given in seconds into the conversation layout's time label.
 */
package com.lanrevel.live.module.live.ui

import com.lanrevel.live.util.TimeFormatUtils

/**
 * 显示当前时间
 */
internal fun showCurrentTime(fragment: FaceLiveFragment, time: Int) {

    fragment.dataBinding.conversationLayout.tvCurrentTime.text =
        TimeFormatUtils.formatDuration(time.toLong() * 1000)
}
