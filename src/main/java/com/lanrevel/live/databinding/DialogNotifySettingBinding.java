/*
 * Holds the single open text view of dialog_notify_setting and offers static inflate and bind
 * entry points for that layout. Overloads without a component fetch the default from
 * DataBindingUtil and forward to the deprecated component-taking forms, which call inflateInternal
 * or bind with R.layout.dialog_notify_setting.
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

public abstract class DialogNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView open;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the open view arrives
   * already found in the inflated tree.
   */
  protected DialogNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView open) {
    super(_bindingComponent, _root, _localFieldCount);
    this.open = open;
  }

  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding even when attachToRoot is true, so callers reach the views through it
    // rather than through the parent.
    return ViewDataBinding.<DialogNotifySettingBinding>inflateInternal(inflater, R.layout.dialog_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNotifySettingBinding>inflateInternal(inflater, R.layout.dialog_notify_setting, null, false, component);
  }

  /**
   * Use on a view already inflated from dialog_notify_setting.
   */
  public static DialogNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNotifySettingBinding)bind(component, view, R.layout.dialog_notify_setting);
  }
}
