/*
 * Exposes the three identified views of the view_ask_gift layout: a SimpleDraweeView for an image,
 * a TextView for sending, and a ConstraintLayout. It provides static inflate and bind entry
 * points. Each overload without a component passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload that does the work with R.layout.view_ask_gift through ViewDataBinding.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class ViewAskGiftBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView askGiftImageView;

  @NonNull
  public final TextView askGiftSendView;

  @NonNull
  public final ConstraintLayout askGiftView;

  /**
   * askGiftView is one of the bound child views; the binding's root view is the separate view
   * given as _root.
   */
  protected ViewAskGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView askGiftImageView, TextView askGiftSendView, ConstraintLayout askGiftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askGiftImageView = askGiftImageView;
    this.askGiftSendView = askGiftSendView;
    this.askGiftView = askGiftView;
  }

  @NonNull
  public static ViewAskGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAskGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used for layout parameters only and the inflated view is
    // not added.
    return ViewDataBinding.<ViewAskGiftBinding>inflateInternal(inflater, R.layout.view_ask_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAskGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAskGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false produce a detached view with no parent-derived layout parameters.
    return ViewDataBinding.<ViewAskGiftBinding>inflateInternal(inflater, R.layout.view_ask_gift, null, false, component);
  }

  public static ViewAskGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAskGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view, and the result is cast to
    // this type.
    return (ViewAskGiftBinding)bind(component, view, R.layout.view_ask_gift);
  }
}
