/*
 * Declares the gift screen binding, holding a circle page indicator and an RtlViewPager, with
 * static factories that inflate that layout or bind an existing view. Each plain overload adds the
 * default binding component and delegates to a deprecated one. The deprecated ones call the data
 * binding library with a single layout id constant shared by all of them.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.widget.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentGiftBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator ciIndicator;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * The two views come from the concrete subclass, already found in the inflated tree.
   */
  protected FragmentGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator ciIndicator, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ciIndicator = ciIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, 2131493050, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false builds a detached view whose layout params are not set from
    // any parent.
    return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, 2131493050, null, false, component);
  }

  public static FragmentGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiftBinding)bind(component, view, 2131493050);
  }
}
