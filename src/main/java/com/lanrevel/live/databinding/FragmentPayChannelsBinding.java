/*
 * Exposes the fragment_pay_channels layout as a binding with two typed views, payNow and
 * recycleView. Callers either inflate the layout through the static factories or wrap an already
 * inflated tree with bind. The overloads without a component read the default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding. The concrete
 * subclass finds the views and passes them to the protected constructor.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class FragmentPayChannelsBinding extends ViewDataBinding {
  /**
   * The view with id pay_now, set once at construction and never null.
   */
  @NonNull
  public final TextView payNow;

  /**
   * The RecyclerView with id recycle_view, ready for an adapter once the binding exists.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Only the subclass calls this, after it has located both views in the mapped tree.
   */
  protected FragmentPayChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView payNow, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payNow = payNow;
    this.recycleView = recycleView;
  }

  @NonNull
  public static FragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<FragmentPayChannelsBinding>inflateInternal(inflater, R.layout.fragment_pay_channels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back unattached, and its layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentPayChannelsBinding>inflateInternal(inflater, R.layout.fragment_pay_channels, null, false, component);
  }

  public static FragmentPayChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns the base type, so the result is cast to this class.
    return (FragmentPayChannelsBinding)bind(component, view, R.layout.fragment_pay_channels);
  }
}
