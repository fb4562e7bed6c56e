/*
 * Splits one adapter row into three steps: create the row's view, look up its child views for a
 * view type, then bind one model at a position.
 */
package com.lanrevel.live.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and binds one row of an {@link AbstractAdapter}.
 */
public interface ItemViewFactory<T> {

    View createView(LayoutInflater inflater, ViewGroup parent);

    void findViews(View view, int viewType);

    void bindViewData(int position, T model, int viewType);
}
