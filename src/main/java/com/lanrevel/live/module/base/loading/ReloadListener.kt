/*
 * Receives clicks on the empty and failed panels, with the clicked panel as the argument.
 */
package com.lanrevel.live.module.base.loading

import android.view.View

/**
 * @Description 点击回调接口
 */
interface ReloadListener {

    fun onEmptyClick(emptyView: View)

    fun onReloadClick(failedView: View)
}
