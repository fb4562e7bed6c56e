/*
 * Holds the container and three text views of the item_live_end_insufficient layout as final
 * public fields. Static factories inflate that layout or attach to an existing inflated view. The
 * three-argument and one-argument inflate overloads supply the default DataBindingComponent and
 * forward to the deprecated forms, which call ViewDataBinding.inflateInternal. bind forwards to
 * ViewDataBinding.bind and casts the result.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ItemLiveEndInsufficientBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView coinsReward;

  /**
   * Fields are set once here and never reassigned, so they stay tied to the views found at
   * construction.
   */
  protected ItemLiveEndInsufficientBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContainer, TextView coinPrice, TextView coinsNum, TextView coinsReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.coinPrice = coinPrice;
    this.coinsNum = coinsNum;
    this.coinsReward = coinsReward;
  }

  @NonNull
  public static ItemLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params and, if attachToRoot is true, receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveEndInsufficientBinding>inflateInternal(inflater, R.layout.item_live_end_insufficient, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<ItemLiveEndInsufficientBinding>inflateInternal(inflater, R.layout.item_live_end_insufficient, null, false, component);
  }

  public static ItemLiveEndInsufficientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveEndInsufficientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_live_end_insufficient layout.
    return (ItemLiveEndInsufficientBinding)bind(component, view, R.layout.item_live_end_insufficient);
  }
}
