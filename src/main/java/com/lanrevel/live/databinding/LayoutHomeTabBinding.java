/*
 * Exposes the home tab layout's header, list and shadow views as final fields, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * short factory fills in the default binding component and forwards to a longer form. The longer
 * form passes R.layout.layout_home_tab to the ViewDataBinding base helpers and casts the result. A
 * concrete subclass finds the views and hands them to the protected constructor, so callers only
 * ever use the factories.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class LayoutHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View shadow;

  /**
   * Takes views that the subclass has already located and cast; the local field count goes
   * straight to the base class.
   */
  protected LayoutHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, RecyclerView recycleView, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recycleView = recycleView;
    this.shadow = shadow;
  }

  public static LayoutHomeTabBinding bind(@NonNull View view) {
    // Uses the default binding component, so callers that never set one get the same result as the
    // deprecated overload called with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a layout_home_tab hierarchy; the base bind looks up
    // the binding for this layout id and the result is cast to this type.
    return (LayoutHomeTabBinding)bind(component, view, R.layout.layout_home_tab);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater: when true and root is non-null, the new view is
    // added to root.
    return (LayoutHomeTabBinding)inflateInternal(inflater, R.layout.layout_home_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated hierarchy is detached and gets no
    // layout params from a parent.
    return (LayoutHomeTabBinding)inflateInternal(inflater, R.layout.layout_home_tab, null, false, component);
  }
}
