/*
 * Gives typed, final access to the three id-bearing views of the item_language_more layout. It
 * builds instances either by inflating that layout or by wrapping a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and bind
 * ends in ViewDataBinding.bind. The object returned is therefore built by the data binding
 * runtime, not by this class's constructor.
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

import com.lanrevel.live.R;

public abstract class ItemLanguageMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnRequest;

  @NonNull
  public final TextView content;

  @NonNull
  public final View view;

  /**
   * The subclass locates the views and passes them in, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemLanguageMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout btnRequest, TextView content, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.content = content;
    this.view = view;
  }

  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil holds, which is null until one is
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageMoreBinding>inflateInternal(inflater, R.layout.item_language_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageMoreBinding>inflateInternal(inflater, R.layout.item_language_more, null, false, component);
  }

  public static ItemLanguageMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_language_more layout.
    return (ItemLanguageMoreBinding)bind(component, view, R.layout.item_language_more);
  }
}
