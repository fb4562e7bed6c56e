/*
 * Gives typed access to ten views in the VIP subscription item layout: text fields for discount,
 * months, prices, added coins and trial days, plus the LinearLayout, ConstraintLayout and CardView
 * containers around them. The inflate overloads create R.layout.vip_sub_item_layout through
 * ViewDataBinding.inflateInternal, using a component the caller passes or DataBindingUtil's
 * default. The bind overloads wrap a view that already exists. A subclass must pass all ten views
 * to the protected constructor in a fixed order.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class VipSubItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bBottom;

  @NonNull
  public final ConstraintLayout bTop;

  @NonNull
  public final TextView nDiscount;

  @NonNull
  public final TextView nMonths;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final CardView parent;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvAddCoin;

  /**
   * Filled from id vip_trial_days; vipTrialLl, filled from id vip_trial_ll, is a separate
   * LinearLayout.
   */
  @NonNull
  public final TextView vipTrialDays;

  @NonNull
  public final LinearLayout vipTrialLl;

  /**
   * The parameter order bBottom through vipTrialLl must match the subclass's casts of slots 1 to
   * 10; a mismatch would fail the cast or store a view in the wrong field.
   */
  protected VipSubItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bBottom, ConstraintLayout bTop, TextView nDiscount, TextView nMonths, TextView newPrice, CardView parent, TextView totalPrice, TextView tvAddCoin, TextView vipTrialDays, LinearLayout vipTrialLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bBottom = bBottom;
    this.bTop = bTop;
    this.nDiscount = nDiscount;
    this.nMonths = nMonths;
    this.newPrice = newPrice;
    this.parent = parent;
    this.totalPrice = totalPrice;
    this.tvAddCoin = tvAddCoin;
    this.vipTrialDays = vipTrialDays;
    this.vipTrialLl = vipTrialLl;
  }

  @NonNull
  public static VipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipSubItemLayoutBinding>inflateInternal(inflater, R.layout.vip_sub_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the root is returned without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached until the caller adds it.
    return ViewDataBinding.<VipSubItemLayoutBinding>inflateInternal(inflater, R.layout.vip_sub_item_layout, null, false, component);
  }

  public static VipSubItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipSubItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from vip_sub_item_layout, since bind uses that
    // layout id to pick the class.
    return (VipSubItemLayoutBinding)bind(component, view, R.layout.vip_sub_item_layout);
  }
}
