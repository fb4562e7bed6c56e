/*
 * Provides the btn_request TextView, iv_label ImageView and tv_label TextView of the
 * item_permission_status layout. Factories inflate that layout or attach to an existing inflated
 * view. Each non-deprecated method only adds the default DataBindingComponent and calls its
 * deprecated counterpart. That counterpart hands the layout id to the ViewDataBinding runtime.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ItemPermissionStatusBinding extends ViewDataBinding {
  /**
   * A TextView here, whereas the same id in item_language_more is a ConstraintLayout, so code
   * shared between the two cannot assume one type.
   */
  @NonNull
  public final TextView btnRequest;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvLabel;

  protected ItemPermissionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRequest, ImageView ivLabel, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.ivLabel = ivLabel;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to item_permission_status, and the runtime instantiates the matching
    // binding subclass.
    return ViewDataBinding.<ItemPermissionStatusBinding>inflateInternal(inflater, R.layout.item_permission_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the view is created detached.
    return ViewDataBinding.<ItemPermissionStatusBinding>inflateInternal(inflater, R.layout.item_permission_status, null, false, component);
  }

  public static ItemPermissionStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id.
    return (ItemPermissionStatusBinding)bind(component, view, R.layout.item_permission_status);
  }
}
