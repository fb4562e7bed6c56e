/*
 * Exposes the views of activity_vip_sub as final public fields, so callers reach them without
 * findViewById. They are a LinearLayout, an ImageView, two TextViews, a FrameLayout, an
 * AppearLottieAnimationView, a RecyclerView and a ViewPager. A concrete subclass sets the fields
 * once through the protected constructor, and the static inflate and bind overloads return that
 * subclass typed as this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.AppearLottieAnimationView;

public abstract class ActivityVipSubBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ciIndicator;

  @NonNull
  public final ImageView ivClose;

  /**
   * This field is typed TextView despite the iv prefix, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView ivNotify;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final AppearLottieAnimationView progressBar;

  @NonNull
  public final TextView realSub;

  @NonNull
  public final RecyclerView subItem;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the order in which the subclass reads bindings slots 1 to 8.
   * ivNotify and realSub are both TextViews, so swapping them would compile but wire the wrong
   * views.
   */
  protected ActivityVipSubBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ciIndicator, ImageView ivClose, TextView ivNotify, FrameLayout parent, AppearLottieAnimationView progressBar, TextView realSub, RecyclerView subItem, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ciIndicator = ciIndicator;
    this.ivClose = ivClose;
    this.ivNotify = ivNotify;
    this.parent = parent;
    this.progressBar = progressBar;
    this.realSub = realSub;
    this.subItem = subItem;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityVipSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and attachToRoot decides whether the tree is added to
    // it.
    return ViewDataBinding.<ActivityVipSubBinding>inflateInternal(inflater, R.layout.activity_vip_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree that has no parent layout parameters.
    return ViewDataBinding.<ActivityVipSubBinding>inflateInternal(inflater, R.layout.activity_vip_sub, null, false, component);
  }

  public static ActivityVipSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipSubBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing activity_vip_sub tree, cast to this type.
    return (ActivityVipSubBinding)bind(component, view, R.layout.activity_vip_sub);
  }
}
