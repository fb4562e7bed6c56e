/*
 * Exposes the five text views of the best-offer coin store item layout as public final fields. It
 * offers inflate and bind entry points keyed by R.layout.item_coin_store_best_offer. The
 * non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind. The fields are set
 * once by the subclass constructor and never reassigned.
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

public abstract class ItemCoinStoreBestOfferBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinReward;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView vipReward;

  /**
   * The subclass passes the views in slot order: coinPrice 1, coinReward 2, coinsNum 3, topTitle
   * 4, vipReward 5. This parameter list must keep that order.
   */
  protected ItemCoinStoreBestOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView coinPrice, TextView coinReward, TextView coinsNum, TextView topTitle, TextView vipReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPrice = coinPrice;
    this.coinReward = coinReward;
    this.coinsNum = coinsNum;
    this.topTitle = topTitle;
    this.vipReward = vipReward;
  }

  @NonNull
  public static ItemCoinStoreBestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinStoreBestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates with the caller's parent. Only when attachToRoot is true is the view added to root.
    return ViewDataBinding.<ItemCoinStoreBestOfferBinding>inflateInternal(inflater, R.layout.item_coin_store_best_offer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinStoreBestOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinStoreBestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is detached and the root element's layout parameters are
    // ignored.
    return ViewDataBinding.<ItemCoinStoreBestOfferBinding>inflateInternal(inflater, R.layout.item_coin_store_best_offer, null, false, component);
  }

  public static ItemCoinStoreBestOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinStoreBestOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id. The cast assumes the view came from
    // item_coin_store_best_offer.
    return (ItemCoinStoreBestOfferBinding)bind(component, view, R.layout.item_coin_store_best_offer);
  }
}
