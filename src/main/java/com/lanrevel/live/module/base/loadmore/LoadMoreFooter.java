package com.lanrevel.live.module.base.loadmore;

import android.view.View;

/**
 * some custom views can implement this interface to handle load more events.
 */
public interface LoadMoreFooter {
    /**
     * indicate whether the view has load more data.
     *
     * @param view
     *         footer
     * @param hasMore
     *         true if the list need load more, otherwise false.
     */
    void onHasMoreChanged(View view, boolean hasMore);

    /**
     * Expected to show the error state for a failed load.
     */
    void showError(View view, int errorCode, String msg);

    /**
     * Expected to show progress while more data loads.
     */
    void showLoading(View view);
}
