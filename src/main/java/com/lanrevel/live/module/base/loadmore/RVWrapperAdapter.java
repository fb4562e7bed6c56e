/*
 * Presents an inner adapter with one extra row before it and one after it. Row 0 holds the header
 * container, the last row holds the footer container, and every other position maps to the inner
 * position minus one. The two extra view types take the values Integer.MIN_VALUE + 1 and
 * Integer.MAX_VALUE, so the inner adapter must not use them. mObserver forwards each inner change
 * notification shifted by one, keeping outer positions in step.
 */
package com.lanrevel.live.module.base.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * wrap the adapter and add header and footer layouts.
 */
public class RVWrapperAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RVWrapperAdapter";
    private static final int LOAD_MORE_FOOTER = Integer.MAX_VALUE;
    private static final int HEADER = Integer.MIN_VALUE + 1;

    private RecyclerView.Adapter mAdapter;
    private final FrameLayout mLoadMoreFooterContainer;
    private final LinearLayout mHeaderContainer;


    public RVWrapperAdapter(RecyclerView.Adapter adapter, FrameLayout footerContainer, LinearLayout headerContainer) {
        mLoadMoreFooterContainer = footerContainer;
        mHeaderContainer = headerContainer;

        setWrapAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getItemCount() {
        // Always two more than the inner count, so an empty inner adapter still yields the header
        // at 0 and the footer at 1.
        return mAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 inner items, 0 is the header, 1 to 3 map to inner 0 to 2, and 4 is the footer.
        if (position == mAdapter.getItemCount() + 1) {
            return LOAD_MORE_FOOTER;
        } else if (position == 0) {
            return HEADER;
        } else {
            return mAdapter.getItemViewType(position - 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //only bind the inner adapter.
        if (position == 0 || position == mAdapter.getItemCount() + 1) {
            //do nothing
        } else {
            mAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the container views passed to the constructor rather than
        // inflating new ones. Their content lives in those containers, which is why
        // onBindViewHolder leaves these rows alone.
        if (viewType == LOAD_MORE_FOOTER) {
            return new FooterViewHolder(mLoadMoreFooterContainer);
        } else if (viewType == HEADER) {
            return new HeaderViewHolder(mHeaderContainer);
        }

        //inflate the inner adapter itemView
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //make the header and footer views span the full width in a staggered grid.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null &&
                layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // Runs on every attach, giving inner rows setFullSpan(false) and the two extra rows
            // true.
            lp.setFullSpan(isFooter(holder.getItemViewType()) || isHeader(holder.getItemViewType()));
        }
    }

    private boolean isFooter(int viewType) {
        return viewType == LOAD_MORE_FOOTER;
    }

    private boolean isHeader(int viewType) {
        return viewType == HEADER;
    }

    /**
     * Called from the constructor; mObserver is already set then, because field initializers run
     * before the constructor body. Passing an adapter that already holds this observer makes
     * RecyclerView throw IllegalStateException.
     */
    public void setWrapAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * These forwarded calls reach the observer that LoadMoreRecycleView registers on this wrapper.
     * For example, an inner insert of 2 items at 0 becomes an insert at 1 and 2, leaving the
     * header at 0 and pushing the footer down.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            RVWrapperAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            //shift the position past the header
            int actualPosition = positionStart + 1;

            RVWrapperAdapter.this.notifyItemRangeChanged(actualPosition, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            //shift the position past the header
            int actualPosition = positionStart + 1;

            RVWrapperAdapter.this.notifyItemRangeInserted(actualPosition, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            //shift the positions past the header

            fromPosition++;
            toPosition++;

            // notifyItemMoved moves a single item, which matches RecyclerView reporting moves one
            // item at a time, so itemCount is not passed on.
            RVWrapperAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            //shift the position past the header
            int actualPosition = positionStart + 1;

            RVWrapperAdapter.this.notifyItemRangeRemoved(actualPosition, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            //shift the position past the header
            int actualPosition = positionStart + 1;

            RVWrapperAdapter.this.notifyItemRangeChanged(actualPosition, itemCount, payload);
        }
    };
}
