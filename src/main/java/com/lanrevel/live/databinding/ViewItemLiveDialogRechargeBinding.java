/*
 * Gives typed access to the five TextViews in the live-dialog recharge item layout and obtains
 * bindings for R.layout.view_item_live_dialog_recharge. Each inflate overload either takes a
 * component or uses DataBindingUtil's default, and all of them reach
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view and cast the result. A
 * subclass supplies the five views in a fixed order through the protected constructor.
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

public abstract class ViewItemLiveDialogRechargeBinding extends ViewDataBinding {
  /**
   * Set from the view with id price; tvPrice is a different view with id tv_price.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rewardCoin;

  @NonNull
  public final TextView rewardVip;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPrice;

  /**
   * The argument order price, rewardCoin, rewardVip, tvCoins, tvPrice must match the order in
   * which the subclass casts binding slots 1 to 5; swapping two arguments would put a view in the
   * wrong field.
   */
  protected ViewItemLiveDialogRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView price, TextView rewardCoin, TextView rewardVip, TextView tvCoins, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.rewardCoin = rewardCoin;
    this.rewardVip = rewardVip;
    this.tvCoins = tvCoins;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ViewItemLiveDialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemLiveDialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemLiveDialogRechargeBinding>inflateInternal(inflater, R.layout.view_item_live_dialog_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemLiveDialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemLiveDialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so its layout params are not
    // resolved against a container.
    return ViewDataBinding.<ViewItemLiveDialogRechargeBinding>inflateInternal(inflater, R.layout.view_item_live_dialog_recharge, null, false, component);
  }

  public static ViewItemLiveDialogRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLiveDialogRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from view_item_live_dialog_recharge, since bind
    // uses that layout id to pick the class.
    return (ViewItemLiveDialogRechargeBinding)bind(component, view, R.layout.view_item_live_dialog_recharge);
  }
}
