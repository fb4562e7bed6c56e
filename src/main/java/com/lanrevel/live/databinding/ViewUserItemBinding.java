/*
 * Provides bindings for R.layout.view_user_item, which exposes no id-bearing views and so has no
 * view fields. The inflate overloads go through ViewDataBinding.inflateInternal with a component
 * the caller passes or DataBindingUtil's default. The bind overloads attach to a view that already
 * exists and cast the result.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ViewUserItemBinding extends ViewDataBinding {
  /**
   * Receives only the root, because no ids are mapped in this layout.
   */
  protected ViewUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUserItemBinding>inflateInternal(inflater, R.layout.view_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<ViewUserItemBinding>inflateInternal(inflater, R.layout.view_user_item, null, false, component);
  }

  public static ViewUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_user_item, because bind uses that layout
    // id to choose the binding type.
    return (ViewUserItemBinding)bind(component, view, R.layout.view_user_item);
  }
}
