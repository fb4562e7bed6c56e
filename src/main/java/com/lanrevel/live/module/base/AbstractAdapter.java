/*
 * Generic RecyclerView adapter in which subclasses choose a view type per item and return an
 * ItemViewFactory for each type. For every new row, onCreateViewHolder asks the factory to create
 * the view and find its children, then wraps the view and the factory in an RWrapViewHolder.
 * onBindViewHolder later hands the position, item and view type back to that same factory. The
 * list is held by reference and not copied, so changes made to it outside the adapter appear once
 * the adapter is notified.
 */
package com.lanrevel.live.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list; each row is built and bound by an {@link ItemViewFactory}.
 */
public abstract class AbstractAdapter<T> extends RecyclerView.Adapter<AbstractAdapter.RWrapViewHolder<T>> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private final List<T> mListData;

    public AbstractAdapter(Context context, List<T> listData) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListData = listData;
    }

    public List<T> getListData() {
        return mListData;
    }

    public T getItem(int position) {
        return mListData.get(position);
    }

    protected abstract ItemViewFactory createViewHolder(int viewType);

    protected abstract int getItemViewType(int position, T item);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, getItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks getItem for a position in it.
        return mListData == null ? 0 : mListData.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RWrapViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets its own factory from createViewHolder, and that factory creates the
        // row, finds its views and handles every later bind of that row.
        ItemViewFactory<T> factory = createViewHolder(viewType);
        View view = factory.createView(mInflater, parent);
        factory.findViews(view, viewType);
        return new RWrapViewHolder<>(view, factory);
    }

    @Override
    public void onBindViewHolder(@NonNull RWrapViewHolder<T> holder, int position) {
        holder.getViewHolder().bindViewData(position, getItem(position), holder.getItemViewType());
    }

    public static class RWrapViewHolder<T> extends RecyclerView.ViewHolder {

        private final ItemViewFactory<T> mViewHolder;

        public RWrapViewHolder(@NonNull View itemView, ItemViewFactory<T> viewHolder) {
            super(itemView);
            mViewHolder = viewHolder;
        }

        public ItemViewFactory<T> getViewHolder() {
            return mViewHolder;
        }
    }
}
