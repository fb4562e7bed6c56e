/*
 * Holds the views of the item_about_us_header layout, an app icon ImageView and two TextViews, as
 * final fields. It provides static factories that inflate the layout or bind an already inflated
 * root. The short overloads pass DataBindingUtil's default component to deprecated variants. Those
 * variants give R.layout.item_about_us_header to ViewDataBinding, which returns the binding
 * registered for that id.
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

public abstract class ItemAboutUsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView title;

  /**
   * Fields are set once, in the order appIcon, appVersion, title, which any subclass must follow.
   */
  protected ItemAboutUsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, TextView appVersion, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.title = title;
  }

  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params and the caller adds the view.
    return ViewDataBinding.<ItemAboutUsHeaderBinding>inflateInternal(inflater, R.layout.item_about_us_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root whose layout params were not resolved against a container.
    return ViewDataBinding.<ItemAboutUsHeaderBinding>inflateInternal(inflater, R.layout.item_about_us_header, null, false, component);
  }

  public static ItemAboutUsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutUsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_about_us_header inflation for the cast to succeed.
    return (ItemAboutUsHeaderBinding)bind(component, view, R.layout.item_about_us_header);
  }
}
