/*
 * Gives typed access to the fragment_near_by layout through static factories. The inflate
 * overloads create the view tree and its binding together, and bind wraps a tree that was already
 * inflated. Calls without a component fetch the default component and then use the deprecated
 * overloads, which hand the layout id to ViewDataBinding. No child views are exposed as fields.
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

public abstract class FragmentNearByBinding extends ViewDataBinding {
  protected FragmentNearByBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root before the binding is returned.
    return ViewDataBinding.<FragmentNearByBinding>inflateInternal(inflater, R.layout.fragment_near_by, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and never attaches, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentNearByBinding>inflateInternal(inflater, R.layout.fragment_near_by, null, false, component);
  }

  public static FragmentNearByBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNearByBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the helper's base-typed result to this binding class.
    return (FragmentNearByBinding)bind(component, view, R.layout.fragment_near_by);
  }
}
