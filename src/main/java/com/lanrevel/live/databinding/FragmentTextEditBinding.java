/*
 * Exposes the three views of the fragment_text_edit layout (an EditText, a Toolbar and a TextView)
 * as final fields. Static factories either inflate that layout or attach to a view already
 * inflated from it. Each short factory fills in the default DataBindingComponent and forwards to a
 * deprecated overload, which passes R.layout.fragment_text_edit to ViewDataBinding, so the
 * concrete instance returned is the one registered for that layout id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.Toolbar;

public abstract class FragmentTextEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLimit;

  /**
   * The subclass finds the views and they are assigned once here. _localFieldCount tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected FragmentTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etText, Toolbar toolBar, TextView tvLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.toolBar = toolBar;
    this.tvLimit = tvLimit;
  }

  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentTextEditBinding>inflateInternal(inflater, R.layout.fragment_text_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params declared on the layout's root are not resolved against any
    // container.
    return ViewDataBinding.<FragmentTextEditBinding>inflateInternal(inflater, R.layout.fragment_text_edit, null, false, component);
  }

  public static FragmentTextEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from fragment_text_edit, because the result is cast
    // to this type.
    return (FragmentTextEditBinding)bind(component, view, R.layout.fragment_text_edit);
  }
}
