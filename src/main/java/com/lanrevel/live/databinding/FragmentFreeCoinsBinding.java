/*
 * Declares the free-coins screen binding with five child views: a container, two images and two
 * text views. Static factories inflate that layout or bind an already inflated view. The plain
 * inflate and bind overloads add the default binding component and delegate to the deprecated
 * ones, which all pass one shared layout id constant to the data binding library. That constant
 * must change in all three places together.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFreeCoinsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivWatchVideo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView watchAds;

  /**
   * The concrete subclass looks up the views and passes them in this parameter order.
   */
  protected FragmentFreeCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivArrow, ImageView ivWatchVideo, TextView tvDesc,
      TextView watchAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivArrow = ivArrow;
    this.ivWatchVideo = ivWatchVideo;
    this.tvDesc = tvDesc;
    this.watchAds = watchAds;
  }

  @NonNull
  public static FragmentFreeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFreeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root is used only
    // to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeCoinsBinding>inflateInternal(inflater, 2131493049, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFreeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeCoinsBinding>inflateInternal(inflater, 2131493049, null, false, component);
  }

  public static FragmentFreeCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeCoinsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFreeCoinsBinding)bind(component, view, 2131493049);
  }
}
