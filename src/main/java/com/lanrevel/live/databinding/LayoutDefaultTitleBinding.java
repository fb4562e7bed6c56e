/*
 * Gives typed access to the Toolbar inside the layout_default_title layout through the toolBar
 * field. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_default_title. The overloads fill in the default binding component and, in the
 * single-argument forms, a null parent with attachToRoot false. The bind overloads wrap a view
 * already inflated from that layout. The constructor only stores the Toolbar the subclass finds.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.Toolbar;

public abstract class LayoutDefaultTitleBinding extends ViewDataBinding {
  /**
   * Its type is com.lanrevel.live.widget.Toolbar, so callers get that class's methods rather than
   * the platform Toolbar's.
   */
  @NonNull
  public final Toolbar toolBar;

  protected LayoutDefaultTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultTitleBinding>inflateInternal(inflater, R.layout.layout_default_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultTitleBinding>inflateInternal(inflater, R.layout.layout_default_title, null, false, component);
  }

  public static LayoutDefaultTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDefaultTitleBinding)bind(component, view, R.layout.layout_default_title);
  }
}
