/*
 * Typed access to the three id-bearing views of coin_store_layout: a TextView coinsNum, an
 * ImageView ivClose and a RecyclerView recycleView. A concrete subclass supplies them once through
 * the protected constructor. The static inflate and bind overloads return that subclass, and
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads when no component is
 * passed.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class CoinStoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Parameter order must match the subclass's slots 1 to 3, which are coins_num, iv_close and
   * recycle_view.
   */
  protected CoinStoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView coinsNum, ImageView ivClose, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsNum = coinsNum;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
  }

  @NonNull
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and the tree is attached only when attachToRoot is
    // true.
    return ViewDataBinding.<CoinStoreLayoutBinding>inflateInternal(inflater, R.layout.coin_store_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate, with no parent and no attach.
    return ViewDataBinding.<CoinStoreLayoutBinding>inflateInternal(inflater, R.layout.coin_store_layout, null, false, component);
  }

  public static CoinStoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinStoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes coin_store_layout was the layout used.
    return (CoinStoreLayoutBinding)bind(component, view, R.layout.coin_store_layout);
  }
}
