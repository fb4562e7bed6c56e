/*
 * Provides bindings for R.layout.view_trumpet_queue, whose layout exposes no id-bearing views and
 * so declares no view fields. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, using either a component the caller passes or DataBindingUtil's
 * default. The bind overloads wrap an existing view and cast the result to this type.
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

public abstract class ViewTrumpetQueueBinding extends ViewDataBinding {
  /**
   * Takes no views beyond the root, because the layout maps no ids.
   */
  protected ViewTrumpetQueueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTrumpetQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTrumpetQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTrumpetQueueBinding>inflateInternal(inflater, R.layout.view_trumpet_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTrumpetQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root starts out detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTrumpetQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached for the caller to place.
    return ViewDataBinding.<ViewTrumpetQueueBinding>inflateInternal(inflater, R.layout.view_trumpet_queue, null, false, component);
  }

  public static ViewTrumpetQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTrumpetQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_trumpet_queue, since bind uses that layout
    // id to select the class.
    return (ViewTrumpetQueueBinding)bind(component, view, R.layout.view_trumpet_queue);
  }
}
