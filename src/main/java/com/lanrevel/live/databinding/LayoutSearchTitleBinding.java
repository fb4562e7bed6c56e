/*
 * Binding for a search title bar: a text input with a delete icon and a cancel text, an icon named
 * ic1, and the container and top row that hold them. The static bind and inflate factories
 * associate a view or inflater with R.layout.layout_search_title. Every overload without a
 * component uses DataBindingUtil's default and forwards to a deprecated overload. That overload
 * calls the ViewDataBinding base and casts the returned binding. A concrete subclass resolves the
 * six views and supplies them, the root top row included, through the protected constructor.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class LayoutSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ic1;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchTop;

  /**
   * The views arrive already located and cast; searchTop is the root row and the others are its
   * descendants.
   */
  protected LayoutSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ic1, TextView searchCancel, ConstraintLayout searchContainer, ImageView searchDelete,
      EditText searchInput, LinearLayout searchTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ic1 = ic1;
    this.searchCancel = searchCancel;
    this.searchContainer = searchContainer;
    this.searchDelete = searchDelete;
    this.searchInput = searchInput;
    this.searchTop = searchTop;
  }

  public static LayoutSearchTitleBinding bind(@NonNull View view) {
    // Delegates with the default component so both bind paths end in the same base lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated layout_search_title; the cast holds only if the
    // binding registered for that layout id is of this type.
    return (LayoutSearchTitleBinding)bind(component, view, R.layout.layout_search_title);
  }

  @Deprecated
  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params and the
    // caller adds the view later.
    return (LayoutSearchTitleBinding)inflateInternal(inflater, R.layout.layout_search_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and no attach leaves the title bar detached until the caller places
    // it.
    return (LayoutSearchTitleBinding)inflateInternal(inflater, R.layout.layout_search_title, null, false, component);
  }
}
