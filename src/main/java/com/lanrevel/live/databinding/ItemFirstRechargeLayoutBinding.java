/*
 * Exposes the five text views of the first-recharge item layout as non-null final fields. It also
 * offers static factories that either inflate R.layout.item_first_recharge_layout or attach to a
 * root that is already inflated. Every factory ends in a ViewDataBinding call that builds the
 * concrete binding for this layout id, and the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ItemFirstRechargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it tracks, and the
   * views are stored as passed, in this order.
   */
  protected ItemFirstRechargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCoins, TextView tvOriginalPrice, TextView tvPrice, TextView tvSave, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCoins = tvCoins;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemFirstRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFirstRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFirstRechargeLayoutBinding>inflateInternal(inflater, R.layout.item_first_recharge_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFirstRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFirstRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ItemFirstRechargeLayoutBinding>inflateInternal(inflater, R.layout.item_first_recharge_layout, null, false, component);
  }

  public static ItemFirstRechargeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirstRechargeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id tells the lookup which
    // binding class to build.
    return (ItemFirstRechargeLayoutBinding)bind(component, view, R.layout.item_first_recharge_layout);
  }
}
