/*
 * Wraps the view_alarm layout and exposes its one identified view, the countdown TextView, as
 * tvCountDown. The static methods inflate R.layout.view_alarm or bind an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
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

public abstract class ViewAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountDown;

  /**
   * The subclass supplies the TextView it found in the layout; the field is final and never
   * reassigned.
   */
  protected ViewAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root contributes only layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ViewAlarmBinding>inflateInternal(inflater, R.layout.view_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the caller is responsible for attaching the root view.
    return ViewDataBinding.<ViewAlarmBinding>inflateInternal(inflater, R.layout.view_alarm, null, false, component);
  }

  public static ViewAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view, and the result is cast to
    // this type.
    return (ViewAlarmBinding)bind(component, view, R.layout.view_alarm);
  }
}
