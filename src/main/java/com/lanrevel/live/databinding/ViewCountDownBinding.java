/*
 * Exposes the count-down layout's one id-bearing TextView and offers two ways to get a binding for
 * it. The inflate overloads create R.layout.view_count_down, and the bind overloads wrap a view
 * that already exists. Every overload ends in a ViewDataBinding call, using either the component
 * the caller passes or DataBindingUtil's default one. The protected constructor is reachable only
 * from a subclass such as ViewCountDownBindingImpl.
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

public abstract class ViewCountDownBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountDown;

  protected ViewCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCountDownBinding>inflateInternal(inflater, R.layout.view_count_down, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not attached anywhere, and the
    // caller must add it to a container.
    return ViewDataBinding.<ViewCountDownBinding>inflateInternal(inflater, R.layout.view_count_down, null, false, component);
  }

  public static ViewCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from view_count_down, because the superclass bind
    // uses that layout id to choose the binding type.
    return (ViewCountDownBinding)bind(component, view, R.layout.view_count_down);
  }
}
