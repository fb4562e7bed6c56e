/*
 * Exposes five views of a discovery layout as public final fields: a Banner, a MotionLayout, a
 * Space, a HomeTabLayout and a FrameLayout container. The concrete subclass supplies them once
 * through the constructor. The static bind and inflate overloads all use one layout id. The short
 * forms fetch DataBindingUtil's default component and delegate to the deprecated forms, which call
 * into ViewDataBinding and cast the result.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.module.discover.tab.HomeTabLayout;
import com.youth.banner.Banner;

public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final Space headView;

  @NonNull
  public final HomeTabLayout homeTab;

  @NonNull
  public final MotionLayout motionContainer;

  /**
   * The subclass passes views positionally from its slot array, so this parameter order must match
   * its casts.
   */
  protected FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout frContainer, Space headView, HomeTabLayout homeTab,
      MotionLayout motionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.frContainer = frContainer;
    this.headView = headView;
    this.homeTab = homeTab;
    this.motionContainer = motionContainer;
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static FragmentDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is a FragmentDiscoveryBinding. Keep
    // this id identical across every overload.
    return (FragmentDiscoveryBinding)bind(component, view, 2131493044);
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the new tree is attached only when attachToRoot is true.
    return (FragmentDiscoveryBinding)inflateInternal(inflater, 2131493044, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree whose root layout params are not resolved
    // against a parent.
    return (FragmentDiscoveryBinding)inflateInternal(inflater, 2131493044, null, false, component);
  }
}
