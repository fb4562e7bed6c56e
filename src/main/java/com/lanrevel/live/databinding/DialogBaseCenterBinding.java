/*
 * Typed holder for the dialog_base_center layout: four TextViews (tvLeft, tvRight, tvTitle and
 * tvContent) exposed as final fields, plus static inflate and bind factories. The non-deprecated
 * factories add DataBindingUtil.getDefaultComponent() and call the deprecated ones. Those name
 * R.layout.dialog_base_center to the library's inflateInternal or bind and return the binding for
 * that layout.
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

public abstract class DialogBaseCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * The parameter order must match the order in which the subclass passes its cast slots; all four
   * are TextViews, so a swap would still compile.
   */
  protected DialogBaseCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLeft, TextView tvRight,
      TextView tvTitle, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater use the parent's layout parameters
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBaseCenterBinding>inflateInternal(inflater, R.layout.dialog_base_center, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogBaseCenterBinding>inflateInternal(inflater, R.layout.dialog_base_center, null, false, component);
  }

  public static DialogBaseCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBaseCenterBinding)bind(component, view, R.layout.dialog_base_center);
  }
}
