/*
 * Exposes the fragment_term_of_service_dialog layout as a binding with three typed TextViews:
 * btnAgree, btnRefuse and desc. The static inflate overloads create the tree and the binding in
 * one step, and bind wraps a tree that already exists. The overloads without a component fetch the
 * default component and forward to the deprecated ones, which pass this layout's id to
 * ViewDataBinding. The subclass locates the three views and fills these fields through the
 * protected constructor, so none is null once a binding is returned.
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

public abstract class FragmentTermOfServiceDialogBinding extends ViewDataBinding {
  /**
   * The TextView with id btn_agree.
   */
  @NonNull
  public final TextView btnAgree;

  /**
   * The TextView with id btn_refuse.
   */
  @NonNull
  public final TextView btnRefuse;

  /**
   * The TextView with id desc; callers set its text through this reference.
   */
  @NonNull
  public final TextView desc;

  /**
   * Only the subclass calls this, passing slots 1, 2 and 3 in the order btnAgree, btnRefuse, desc.
   */
  protected FragmentTermOfServiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAgree, TextView btnRefuse, TextView desc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.desc = desc;
  }

  @NonNull
  public static FragmentTermOfServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component passed on is null unless a default was installed in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermOfServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is attached to root, so root must be non-null in that
    // case.
    return ViewDataBinding.<FragmentTermOfServiceDialogBinding>inflateInternal(inflater, R.layout.fragment_term_of_service_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermOfServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermOfServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root with no parent, so the caller chooses where it goes.
    return ViewDataBinding.<FragmentTermOfServiceDialogBinding>inflateInternal(inflater, R.layout.fragment_term_of_service_dialog, null, false, component);
  }

  public static FragmentTermOfServiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermOfServiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result from the shared helper is the base type, hence the cast.
    return (FragmentTermOfServiceDialogBinding)bind(component, view, R.layout.fragment_term_of_service_dialog);
  }
}
