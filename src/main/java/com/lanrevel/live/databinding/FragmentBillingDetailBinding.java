/*
 * Gives typed access to the views of the fragment_billing_detail layout, and creates that binding
 * either by inflating the layout or by binding a view that is already inflated. The three public
 * factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those overloads call the ViewDataBinding base helpers with
 * R.layout.fragment_billing_detail and cast the result to this type.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.customtab.SlidingTabLayout;
import com.lanrevel.live.widget.rtlviewpager.RtlViewPager;

public abstract class FragmentBillingDetailBinding extends ViewDataBinding {
  @NonNull
  public final Space headSpace;

  @NonNull
  public final SlidingTabLayout headview;

  @NonNull
  public final LayoutDefaultTitleBinding layoutDefaultTitle;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Only subclasses call this, and each view is assigned once to a final field. _localFieldCount
   * tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentBillingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space headSpace, SlidingTabLayout headview,
      LayoutDefaultTitleBinding layoutDefaultTitle, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headSpace = headSpace;
    this.headview = headview;
    this.layoutDefaultTitle = layoutDefaultTitle;
    this.viewPager = viewPager;
  }

  public static FragmentBillingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding the library creates for this layout id is a subclass of
    // this type.
    return (FragmentBillingDetailBinding)bind(component, view, R.layout.fragment_billing_detail);
  }

  @Deprecated
  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBillingDetailBinding)inflateInternal(inflater, R.layout.fragment_billing_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached, so the caller must add
    // binding.getRoot() to a view hierarchy itself.
    return (FragmentBillingDetailBinding)inflateInternal(inflater, R.layout.fragment_billing_detail, null, false, component);
  }
}
