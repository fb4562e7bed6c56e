/*
 * Calls onLoadMore when scrolling comes to rest with the last row attached. For a
 * StaggeredGridLayoutManager, onScrolled caches the last completely visible position of each span
 * in intos, and canTriggerLoadMore compares the last attached child with that cache. For other
 * layout managers it only checks that the last attached child is the final item.
 */
package com.lanrevel.live.module.base.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls {@link #onLoadMore(RecyclerView)} when scrolling stops at the last item.
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Holds one entry per span, refreshed on every scroll step; it stays unset for layouts that
     * are not staggered.
     */
    private int[] intos;

    public abstract void onLoadMore(RecyclerView recyclerView);

    public boolean canTriggerLoadMore(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (lastChild == null) {
                return false;
            }

            int lastPos = recyclerView.getChildLayoutPosition(lastChild);

            // True when the child's top is at least its own height above the list's bottom edge:
            // bottom 1000, top 800 and height 150 give 200 >= 150.
            boolean isFullScreen = recyclerView.getBottom() - lastChild.getTop()
                    >= lastChild.getMeasuredHeight();

            // Throws NullPointerException if scroll stops before any onScrolled call.
            for (int pos : intos) {
                if (pos == lastPos && isFullScreen) {
                    return true;
                }
            }
        } else {
            // Holds the last position, not a count: with 12 items it is 11, matched when the last
            // attached child sits at layout position 11.
            int totalItemCount = manager.getItemCount() - 1;
            //get last item visible, check weather need load more if it has scrolled to bottom.
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);

            int lastPos = recyclerView.getChildLayoutPosition(lastChild);
            return totalItemCount == lastPos;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();

        // The check visibleItemCount > 0 ensures there is a last child for canTriggerLoadMore to
        // read.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && canTriggerLoadMore(recyclerView)) {
            onLoadMore(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;

            intos = staggeredGridLayoutManager
                    .findLastCompletelyVisibleItemPositions(null);
        }
    }
}
