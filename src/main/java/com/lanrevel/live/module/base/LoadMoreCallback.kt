/*
 * Declares the steps of a load-more cycle: a request that may throw, then handlers for failure,
 * for no more data and for new data, and a final notice that runs on the UI thread.
 */
package com.lanrevel.live.module.base

import com.lanrevel.live.data.ApiResponse

interface LoadMoreCallback {
    @Throws(Exception::class)
    fun doLoadMoreRequest(): ApiResponse<*>
    /**
     * 出现加载失败，刷新列表状态，一般用于定义提示错误View.
     */
    fun handleLoadMoreFail(resp: ApiResponse<*>)

    /**
     * 无更多数据,一般用于定义提示错误View.
     */
    fun handleLoadMoreEmpty(resp: ApiResponse<*>?)

    /**
     * load more 数据逻辑处理的回调通知，此处一般为：对需要被触发重绘的数据集进行重新设置或者合并。
     */
    fun handleLoadMoreResponse(resp: ApiResponse<*>)

    /**
     * load more 数据逻辑处理结束,此时已经在UI线程
     */
    fun onLoadMoreFinish(resp: ApiResponse<*>)
}
