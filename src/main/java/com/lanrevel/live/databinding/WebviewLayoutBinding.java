/*
 * Typed handle on webview_layout that exposes its WebView, id wv_content, as wvContent. The
 * inflate overloads delegate to ViewDataBinding.inflateInternal with R.layout.webview_layout. The
 * two-argument forms default to a null parent and attachToRoot false, and the non-deprecated forms
 * supply the default binding component. bind adopts a view tree that was inflated elsewhere.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class WebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvContent;

  /**
   * wvContent is final and set only here, so every access reaches the WebView found when the
   * binding was created.
   */
  protected WebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvContent = wvContent;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when it is false, root only provides
    // layout parameters.
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, R.layout.webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, R.layout.webview_layout, null, false, component);
  }

  public static WebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up views in the given tree for R.layout.webview_layout instead of inflating, and the
    // result is cast to this type.
    return (WebviewLayoutBinding)bind(component, view, R.layout.webview_layout);
  }
}
