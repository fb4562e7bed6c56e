/*
 * Wraps whatever adapter is set in an RVWrapperAdapter, so row 0 is a vertical header container
 * and the last row is a footer container, and calls the OnLoadMoreListener when scrolling settles
 * on the last row. Load-more is gated both by mLoadMoreEnabled and by whether the scroll listener
 * is registered. Any change the wrapper reports turns load-more back on. About 200 ms later, if
 * every row is on screen and the inner adapter is not an RVLoadingAdapter, the footer is hidden
 * and load-more is turned off again. The enabled flag and a footer layout can come from XML
 * attributes.
 */
package com.lanrevel.live.module.base.loadmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.module.base.RVLoadingAdapter;
import com.lanrevel.live.util.log.Logger;

/**
 * support load more on scroll to bottom.
 * support add multiple header view.
 * support load more custom footer.
 */
public class LoadMoreRecycleView extends RecyclerView {

    private static final String TAG = "LoadMoreRecycleReview";

    private RVWrapperAdapter mWrapAdapter;

    private FrameLayout mLoadMoreFooterContainer;

    private LinearLayout mHeaderViewContainer;

    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mLoadMoreEnabled;

    private View mLoadMoreFooterView;

    /**
     * Checks the flag as well as the listener, because hideLoadMoreFooterView clears
     * mLoadMoreEnabled without removing this scroll listener.
     */
    private OnLoadMoreScrollListener mOnLoadMoreScrollListener = new OnLoadMoreScrollListener() {

        @Override
        public void onLoadMore(RecyclerView rv) {
            if (mOnLoadMoreListener != null && mLoadMoreEnabled) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    };

    /**
     * Registered on the wrapper, so it receives positions already shifted past the header; every
     * callback re-enables load-more and then schedules the footer check.
     */
    private AdapterDataObserver mAdapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            Logger.info(TAG, "onChanged....");

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            Logger.info(TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s....",
                    positionStart, itemCount);

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            Logger.info(TAG, "onItemRangeInserted, positionStart:%s, itemCount:%s ....",
                    positionStart, itemCount);

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();

        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            Logger.info(TAG, "onItemRangeMoved, fromPosition:%s, itemCount:%s ....",
                    fromPosition, itemCount);

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            Logger.info(TAG, "onItemRangeRemoved, positionStart:%s, itemCount:%s ....",
                    positionStart, itemCount);

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            Logger.info(TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s, payload:%s....",
                    positionStart, itemCount, payload);

            setLoadMoreEnabled(true);

            checkIfNeedHideFooter();
        }
    };


    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs 200 ms later so that getChildCount is read after the list has had time to lay out the
     * changed data; a layout manager must be set by then. Both counts include the header and
     * footer rows. With 3 inner items the total is 5, and 5 attached children means everything
     * fits, so the footer is hidden. With 20 items (total 22) and 10 children, the footer is
     * shown.
     */
    private void checkIfNeedHideFooter() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int visibleItemCount = getChildCount();
                int totalItemCount = getLayoutManager().getItemCount();

                Logger.debug(TAG, "totalItemCount: " + totalItemCount + "  " +
                        "visibleItemCount: " + visibleItemCount);

                if (visibleItemCount == totalItemCount) {
                    // all items fit on screen; keep the footer while the loading adapter is shown
                    if (!(mWrapAdapter.getAdapter() instanceof RVLoadingAdapter)) {
                        hideLoadMoreFooterView();
                        return;
                    }
                }
                showLoadMoreFooterView();
            }
        }, 200);
    }

    private void ensureHeaderViewContainer() {
        if (mHeaderViewContainer == null) {
            mHeaderViewContainer = new LinearLayout(getContext());
            mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
            mHeaderViewContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // An empty container still measures at least one pixel tall; the footer container gets
            // the same minimum.
            mHeaderViewContainer.setMinimumHeight(1);
        }
    }

    private void ensureLoadMoreFooterContainer() {
        if (mLoadMoreFooterContainer == null) {
            mLoadMoreFooterContainer = new FrameLayout(getContext());
            mLoadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mLoadMoreFooterContainer.setMinimumHeight(1);
        }
    }

    /**
     * INVISIBLE keeps the row's space. Clearing mLoadMoreEnabled stops load-more callbacks until
     * an adapter change or setLoadMoreEnabled(true) turns them on again.
     */
    private void hideLoadMoreFooterView() {
        if (mLoadMoreFooterContainer != null) {
            mLoadMoreFooterContainer.setVisibility(INVISIBLE);
        }
        mLoadMoreEnabled = false;
    }

    private void showLoadMoreFooterView() {
        if (mLoadMoreFooterContainer != null) {
            mLoadMoreFooterContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Headers may be added before or after setAdapter, because the wrapper shows this same
     * container object at row 0. The notify only asks an existing wrapper to rebind that row.
     */
    public void addHeaderView(View v) {
        ensureHeaderViewContainer();
        mHeaderViewContainer.addView(v);
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(0);//header must be the first layout
        }
    }

    /**
     * Any existing footer is hidden first, which also disables load-more. Passing the footer
     * already in place only does that hiding and does not re-add it. A new footer replaces the old
     * one inside the single container, so the wrapper's footer row needs no change.
     */
    public void setLoadMoreFooterView(View footer) {
        if (mLoadMoreFooterView != null) {
            hideLoadMoreFooterView();
        }
        if (mLoadMoreFooterView != footer) {
            ensureLoadMoreFooterContainer();
            if (mLoadMoreFooterView != null) {
                mLoadMoreFooterContainer.removeView(mLoadMoreFooterView);
            }
            mLoadMoreFooterView = footer;
            mLoadMoreFooterContainer.addView(mLoadMoreFooterView);
        }
    }

    /**
     * Takes a position in the inner adapter and shifts it past the header row: inner position 0
     * looks up wrapper position 1.
     */
    @Override
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return super.findViewHolderForAdapterPosition(position + 1);
    }

    /**
     * Must only be called after setAdapter, since it casts the current adapter to the wrapper and
     * reads its inner adapter.
     */
    public Adapter getIAdapter() {
        RVWrapperAdapter wrap = (RVWrapperAdapter) getAdapter();
        return wrap.getAdapter();
    }

    /**
     * The adapter must not be null, because the wrapper registers an observer on it. Each call
     * builds a new wrapper around the shared header and footer containers, and the closing check
     * sets the footer's state for the first data.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        ensureLoadMoreFooterContainer();
        mWrapAdapter = new RVWrapperAdapter(adapter, mLoadMoreFooterContainer, mHeaderViewContainer);
        mWrapAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        super.setAdapter(mWrapAdapter);

        checkIfNeedHideFooter();
    }

    /**
     * Removing before adding keeps the listener registered at most once, so one idle scroll cannot
     * call onLoadMore twice.
     */
    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
        if (mLoadMoreEnabled) {
            removeOnScrollListener(mOnLoadMoreScrollListener);
            addOnScrollListener(mOnLoadMoreScrollListener);
        } else {
            removeOnScrollListener(mOnLoadMoreScrollListener);
        }
    }

    public void setLoadMoreFooterView(@LayoutRes int resId) {
        ensureLoadMoreFooterContainer();
        // The container is given as parent but the view is not attached, so the root's layout
        // attributes are read against the FrameLayout; setLoadMoreFooterView(View) attaches it.
        View inflated = LayoutInflater.from(getContext())
                .inflate(resId, mLoadMoreFooterContainer, false);
        if (inflated != null) {
            setLoadMoreFooterView(inflated);
        }
    }

    /**
     * add callback for load more.
     *
     * @param loadMoreListener callback instance.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are load-more on and -1 for no footer layout; the array is recycled even if
        // reading fails.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreRecycleView,
                defStyleAttr, 0);
        boolean loadMoreEnable;
        int footerId;
        try {
            // index 0: load more enabled flag, index 1: footer layout resource
            loadMoreEnable = ta.getBoolean(0, true);
            footerId = ta.getResourceId(1, -1);
        } finally {
            ta.recycle();
        }

        setLoadMoreEnabled(loadMoreEnable);

        if (footerId != -1) {
            setLoadMoreFooterView(footerId);
        }

        // Created here because setAdapter hands this container to the wrapper without ensuring it
        // exists.
        ensureHeaderViewContainer();
    }
}
