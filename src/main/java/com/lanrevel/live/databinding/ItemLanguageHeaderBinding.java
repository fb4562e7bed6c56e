/*
 * Exposes four views of the language header layout as non-null final fields: the request button
 * ConstraintLayout, the content text, the VIP image and a plain View. The static inflate and bind
 * methods return a binding for R.layout.item_language_header, either by inflating it or by
 * wrapping a root that already exists. They pass DataBindingUtil's default component unless one is
 * supplied.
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

import com.lanrevel.live.R;

public abstract class ItemLanguageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnRequest;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View view;

  /**
   * Fields are assigned in parameter order; _localFieldCount is forwarded for the superclass's
   * observable-field tracking.
   */
  protected ItemLanguageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout btnRequest, TextView content, ImageView ivVip, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.content = content;
    this.ivVip = ivVip;
    this.view = view;
  }

  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or below with the same layout id; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ItemLanguageHeaderBinding>inflateInternal(inflater, R.layout.item_language_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<ItemLanguageHeaderBinding>inflateInternal(inflater, R.layout.item_language_header, null, false, component);
  }

  public static ItemLanguageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root view of item_language_header, as the cast requires.
    return (ItemLanguageHeaderBinding)bind(component, view, R.layout.item_language_header);
  }
}
