/*
 * Holds the views of the item_about_us_view layout: an app icon ImageView and two TextViews, with
 * the same field names and types as ItemAboutUsHeaderBinding but tied to a different layout id.
 * Static factories inflate that layout or bind an already inflated root. Short overloads supply
 * the default component and forward to deprecated variants, which pass R.layout.item_about_us_view
 * to ViewDataBinding.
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

public abstract class ItemAboutUsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView title;

  /**
   * The views are assigned once in the order appIcon, appVersion, title, and a subclass must pass
   * them in that order.
   */
  protected ItemAboutUsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, TextView appVersion, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.title = title;
  }

  @NonNull
  public static ItemAboutUsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view.
    return ViewDataBinding.<ItemAboutUsViewBinding>inflateInternal(inflater, R.layout.item_about_us_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back detached, with layout params unresolved.
    return ViewDataBinding.<ItemAboutUsViewBinding>inflateInternal(inflater, R.layout.item_about_us_view, null, false, component);
  }

  public static ItemAboutUsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutUsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a root inflated from item_about_us_view; a header-layout root does not fit this type
    // even though the fields match.
    return (ItemAboutUsViewBinding)bind(component, view, R.layout.item_about_us_view);
  }
}
