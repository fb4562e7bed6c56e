/*
 * Exposes the fragment_permission_dialog layout as a binding with typed fields for btnClose,
 * btnRequest and rvList. The static inflate overloads create the tree and the binding together,
 * and bind wraps an existing tree. The overloads without a component fetch the default component
 * and then call the deprecated forms, which give ViewDataBinding the layout id. The concrete
 * subclass locates the three views and passes them into the protected constructor, so all three
 * fields are set before any caller sees the binding.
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

public abstract class FragmentPermissionDialogBinding extends ViewDataBinding {
  /**
   * The TextView with id btn_close, non-null once construction has finished.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * The TextView with id btn_request.
   */
  @NonNull
  public final TextView btnRequest;

  /**
   * The RecyclerView with id rv_list; it needs an adapter from the caller before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Only the subclass calls this, passing views taken from slots 1 to 3 of the mapped array.
   */
  protected FragmentPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose, TextView btnRequest, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRequest = btnRequest;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component passed on is null unless a default was installed in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the tree to be attached to it.
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving placement of the root to the caller.
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_permission_dialog, null, false, component);
  }

  public static FragmentPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the helper's base-typed result to this binding.
    return (FragmentPermissionDialogBinding)bind(component, view, R.layout.fragment_permission_dialog);
  }
}
