/*
 * Exposes the fragment_setting layout as a binding with two typed views, logOut and settingRv. The
 * static inflate overloads create the view tree and the binding together, and bind wraps a tree
 * inflated elsewhere. The overloads without a component read the default component and forward to
 * the deprecated ones, which give ViewDataBinding this layout's id. The concrete subclass finds
 * both views and passes them to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * The TextView with id log_out, set once at construction.
   */
  @NonNull
  public final TextView logOut;

  /**
   * The RecyclerView with id setting_rv; it shows nothing until the caller gives it an adapter.
   */
  @NonNull
  public final RecyclerView settingRv;

  /**
   * Called only from the subclass, with slot 1 as logOut and slot 2 as settingRv.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView logOut, RecyclerView settingRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logOut = logOut;
    this.settingRv = settingRv;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was installed in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached and its XML layout params are
    // not applied.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of the helper to this class.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
