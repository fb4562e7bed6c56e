/*
 * Holds five views of one layout as final, non-null fields set by a subclass constructor, plus
 * static factories that either wrap an existing view or inflate a new one. Overloads without a
 * component argument use DataBindingUtil's default component and forward to deprecated overloads,
 * which pass one fixed layout id to ViewDataBinding's bind or inflateInternal, so every path
 * resolves the same layout.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutAutoHideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivMessage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored in parameter order; the two TextViews can be swapped without a compile error,
   * so a subclass must keep this order.
   */
  protected LayoutAutoHideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RoundedImageView ivMessage, ConstraintLayout rootLayout, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMessage = ivMessage;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public static LayoutAutoHideBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new tree is added to root only when attachToRoot is true; otherwise root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAutoHideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to this class.
    return (LayoutAutoHideBinding)bind(component, view, 2131493111);
  }

  @Deprecated
  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as bind; keep the two equal.
    return (LayoutAutoHideBinding)inflateInternal(inflater, 2131493111, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, as in the single-argument inflate.
    return (LayoutAutoHideBinding)inflateInternal(inflater, 2131493111, null, false, component);
  }
}
