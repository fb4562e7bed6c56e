/*
 * Typed access to the bottom_select_dialog layout, whose one exposed view is a LinearLayout named
 * container. A concrete subclass hands that view to the protected constructor. The static inflate
 * and bind overloads return that subclass typed as this class, and pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class BottomSelectDialogBinding extends ViewDataBinding {
  /**
   * The LinearLayout with id container, which the subclass takes from slot 1 of the bindings
   * array.
   */
  @NonNull
  public final LinearLayout container;

  protected BottomSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent gives layout parameters, and the tree joins it only if attachToRoot is true.
    return ViewDataBinding.<BottomSelectDialogBinding>inflateInternal(inflater, R.layout.bottom_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, this returns a detached tree.
    return ViewDataBinding.<BottomSelectDialogBinding>inflateInternal(inflater, R.layout.bottom_select_dialog, null, false, component);
  }

  public static BottomSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from bottom_select_dialog.
    return (BottomSelectDialogBinding)bind(component, view, R.layout.bottom_select_dialog);
  }
}
