/*
 * Gives typed access to the ten views of the activity_countdown layout. The static inflate and
 * bind methods build an instance through ViewDataBinding, and the protected constructor stores
 * each view in a final field. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Every path
 * therefore ends in inflateInternal or the static bind for the same layout id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ActivityCountdownBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentParent;

  @NonNull
  public final TextView icDiscount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutBuy;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  /**
   * Takes the views in a fixed order that must match the argument order used by
   * ActivityCountdownBindingImpl. Swapping two arguments of the same type, such as two TextViews,
   * would still compile but would bind the wrong view.
   */
  protected ActivityCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentParent, TextView icDiscount, ImageView ivClose, LinearLayout layoutBuy, TextView tvAdd, TextView tvCoins, TextView tvHour, TextView tvMinute, TextView tvPrice, TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentParent = contentParent;
    this.icDiscount = icDiscount;
    this.ivClose = ivClose;
    this.layoutBuy = layoutBuy;
    this.tvAdd = tvAdd;
    this.tvCoins = tvCoins;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, R.layout.activity_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached, and any layout parameters it declares for
    // a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, R.layout.activity_countdown, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_countdown instead of inflating a new one.
   */
  public static ActivityCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCountdownBinding)bind(component, view, R.layout.activity_countdown);
  }
}
