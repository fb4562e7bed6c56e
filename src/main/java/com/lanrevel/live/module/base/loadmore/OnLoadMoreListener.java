package com.lanrevel.live.module.base.loadmore;

/**
 * Called by LoadMoreRecycleView only while load more is enabled and scrolling stopped at the last
 * row.
 */
public interface OnLoadMoreListener {
    /**
     * called when the view and view's adapter want trigger the load more events.
     * The implementers should process loading data in this method.
     */
    void onLoadMore();
}
