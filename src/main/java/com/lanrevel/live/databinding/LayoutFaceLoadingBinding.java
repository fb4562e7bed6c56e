/*
 * Gives callers typed access to the two id-bearing views of the layout_face_loading layout, and
 * provides the static factories that create or attach a binding for it. The convenience overloads
 * supply DataBindingUtil's default component and pass it to the deprecated overloads that take a
 * component. Those in turn call the inherited inflateInternal or bind helpers with this layout's
 * id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class LayoutFaceLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View viewTop;

  /**
   * Subclasses pass in the views they found while mapping the inflated tree, and the fields never
   * change afterwards.
   */
  protected LayoutFaceLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.viewTop = viewTop;
  }

  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and a non-null root also supplies
    // the layout params the inflated root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceLoadingBinding>inflateInternal(inflater, R.layout.layout_face_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<LayoutFaceLoadingBinding>inflateInternal(inflater, R.layout.layout_face_loading, null, false, component);
  }

  public static LayoutFaceLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFaceLoadingBinding)bind(component, view, R.layout.layout_face_loading);
  }
}
