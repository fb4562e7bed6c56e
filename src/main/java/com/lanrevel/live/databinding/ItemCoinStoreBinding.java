/*
 * Exposes the five text views of the coin store item layout as public final fields, among them the
 * discount label. It also provides inflate and bind helpers tied to R.layout.item_coin_store. The
 * convenience overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which call ViewDataBinding to inflate the layout or look up a binding for it.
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

public abstract class ItemCoinStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinReward;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView itemDiscount;

  @NonNull
  public final TextView vipReward;

  /**
   * The parameter order matches the subclass's slots: coinPrice 1, coinReward 2, coinsNum 3,
   * itemDiscount 4, vipReward 5. Reordering it would store views in the wrong fields without any
   * error.
   */
  protected ItemCoinStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView coinPrice, TextView coinReward, TextView coinsNum, TextView itemDiscount, TextView vipReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPrice = coinPrice;
    this.coinReward = coinReward;
    this.coinsNum = coinsNum;
    this.itemDiscount = itemDiscount;
    this.vipReward = vipReward;
  }

  @NonNull
  public static ItemCoinStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so behaviour equals the four-argument call with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinStoreBinding>inflateInternal(inflater, R.layout.item_coin_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached and has no layout parameters
    // from its root element.
    return ViewDataBinding.<ItemCoinStoreBinding>inflateInternal(inflater, R.layout.item_coin_store, null, false, component);
  }

  public static ItemCoinStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_coin_store.
    return (ItemCoinStoreBinding)bind(component, view, R.layout.item_coin_store);
  }
}
