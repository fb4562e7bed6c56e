/*
 * Binding for a payment screen layout: a title bar with a back icon and a divider, text for a
 * name, coin number and coin price, reward texts for coins and VIP, a coinVip image, and a frame
 * container. The static factories bind a view to, or inflate, R.layout.pment_invoke_layout through
 * the ViewDataBinding base and cast the result. Short overloads use DataBindingUtil's default
 * component and forward to deprecated forms that take an explicit one. The ten views arrive
 * through the protected constructor in alphabetical parameter order. Which one is the layout root
 * is decided by whichever subclass supplies them, not by this class.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class PmentInvokeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coinNumber;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final ImageView coinVip;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView rewardCoin;

  @NonNull
  public final TextView rewardVip;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Ten views are taken in alphabetical order; divider is a plain View, and container is the
   * FrameLayout that other content can be placed into.
   */
  protected PmentInvokeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView coinNumber, TextView coinPrice, ImageView coinVip,
      FrameLayout container, View divider, TextView firstName, TextView rewardCoin,
      TextView rewardVip, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.coinNumber = coinNumber;
    this.coinPrice = coinPrice;
    this.coinVip = coinVip;
    this.container = container;
    this.divider = divider;
    this.firstName = firstName;
    this.rewardCoin = rewardCoin;
    this.rewardVip = rewardVip;
    this.titleBar = titleBar;
  }

  public static PmentInvokeLayoutBinding bind(@NonNull View view) {
    // Forwards with the default component, matching the behaviour of the deprecated overload given
    // that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PmentInvokeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PmentInvokeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must root a pment_invoke_layout hierarchy; the base bind resolves the binding for
    // that layout id, and that binding must be of this type for the cast to succeed.
    return (PmentInvokeLayoutBinding)bind(component, view, R.layout.pment_invoke_layout);
  }

  @Deprecated
  @NonNull
  public static PmentInvokeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true and root is non-null, the inflated screen is
    // added to root.
    return (PmentInvokeLayoutBinding)inflateInternal(inflater, R.layout.pment_invoke_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PmentInvokeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PmentInvokeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with no attach returns a detached root, which suits screens that take
    // the root view as their content view.
    return (PmentInvokeLayoutBinding)inflateInternal(inflater, R.layout.pment_invoke_layout, null, false, component);
  }
}
