/*
 * Builds one FrameLayout with a centred ProgressBar in the constructor and reuses it as the only
 * row. getItemCount is fixed at 1 and binding does nothing, so every holder wraps that same view
 * instance. getLoadingView hands out the same instance, so the view may already sit in another
 * parent when a holder is created.
 */
package com.lanrevel.live.module.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One placeholder row of a fixed height with a spinner, shown while a list is loading.
 */
public class RVLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final FrameLayout mLoadingView;

    public RVLoadingAdapter(Context context, int heightPx) {
        mLoadingView = new FrameLayout(context);
        // RecyclerView.LayoutParams let the frame be attached directly as a list item: the width
        // fills the list and the height is the given pixel count.
        mLoadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        ProgressBar progressBar = new ProgressBar(context);
        mLoadingView.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that still has one; detaching it first lets the single view move into the new holder.
        if (mLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        return new RecyclerView.ViewHolder(mLoadingView) {
        };
    }

    /**
     * Nothing to bind: the spinner row carries no data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
