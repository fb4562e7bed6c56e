package com.lanrevel.live.module.base.loading

/**
 * @Description state changed event
 */
interface LoadingState {
    /**
     * Each show method hides mainView except showContent, which shows it.
     */
    fun showEmpty()

    fun showContent()

    fun showError()

    fun showLoading()
}
