/*
 * Gives typed access to the two identified views of the video_widgets_fragment layout, a
 * CircleIndicator and a ViewPager, and supplies static inflate and bind methods. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. Those overloads perform the work with R.layout.video_widgets_fragment through
 * ViewDataBinding.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanrevel.live.R;
import me.relex.circleindicator.CircleIndicator;

public abstract class VideoWidgetsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator ciIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the indicator and pager handed in by the subclass; the binding itself does not connect
   * them.
   */
  protected VideoWidgetsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleIndicator ciIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ciIndicator = ciIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the inflated view out of root while still using root for layout
    // parameters.
    return ViewDataBinding.<VideoWidgetsFragmentBinding>inflateInternal(inflater, R.layout.video_widgets_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned root view is detached and has no layout parameters until
    // the caller adds it.
    return ViewDataBinding.<VideoWidgetsFragmentBinding>inflateInternal(inflater, R.layout.video_widgets_fragment, null, false, component);
  }

  public static VideoWidgetsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoWidgetsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id steers the lookup to the matching binding for view, and the result is cast to
    // this type.
    return (VideoWidgetsFragmentBinding)bind(component, view, R.layout.video_widgets_fragment);
  }
}
