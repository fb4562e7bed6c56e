/*
 * Holds typed references to the item_setting_view layout's divider view and title text view. The
 * inflate overloads differ only in whether a parent, an attach flag or a binding component is
 * given, and all of them reach ViewDataBinding.inflateInternal with R.layout.item_setting_view.
 * The bind overloads attach to a view inflated elsewhere. A subclass finds the views and passes
 * them to the constructor, which just stores them.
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

public abstract class ItemSettingViewBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  protected ItemSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView title) {
    // ItemSettingViewBindingImpl passes 0 here, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingViewBinding>inflateInternal(inflater, R.layout.item_setting_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingViewBinding>inflateInternal(inflater, R.layout.item_setting_view, null, false, component);
  }

  public static ItemSettingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingViewBinding)bind(component, view, R.layout.item_setting_view);
  }
}
