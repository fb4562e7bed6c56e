/*
 * Exposes the layout_billing_detail_view layout's icon image and its count, name and time text
 * views as public final fields. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.layout_billing_detail_view. The shorter overloads fill in the default binding
 * component, or a null parent with attachToRoot false. bind wraps a view that is already inflated.
 * The constructor keeps only the four views its subclass located and passes the rest to
 * ViewDataBinding.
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

public abstract class LayoutBillingDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  protected LayoutBillingDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvCount, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) uses parent only to resolve layout parameters and
    // leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBillingDetailViewBinding>inflateInternal(inflater, R.layout.layout_billing_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBillingDetailViewBinding>inflateInternal(inflater, R.layout.layout_billing_detail_view, null, false, component);
  }

  public static LayoutBillingDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBillingDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is built for the view.
    return (LayoutBillingDetailViewBinding)bind(component, view, R.layout.layout_billing_detail_view);
  }
}
