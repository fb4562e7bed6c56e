/*
 * Exposes the eight views of the invoke_item_layout layout as final fields, among them a
 * RadioButton, a SimpleDraweeView, a ConstraintLayout and a LinearLayout. The static bind and
 * inflate methods hand R.layout.invoke_item_layout to the ViewDataBinding base class, which
 * creates the binding registered for that id and fills the fields through the protected
 * constructor. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads that take one explicitly.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class InvokeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinsIcon;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final SimpleDraweeView imIcon;

  @NonNull
  public final ConstraintLayout innerParent;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * A RadioButton, so its checked state can be read and set through this field.
   */
  @NonNull
  public final RadioButton paySelect;

  @NonNull
  public final TextView rewardCoin;

  @NonNull
  public final TextView tvPrice;

  /**
   * Each view argument is stored in its matching field exactly once; _localFieldCount goes
   * unchanged to the base class, which sizes its observable-listener table by it.
   */
  protected InvokeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinsIcon, View flag, SimpleDraweeView imIcon, ConstraintLayout innerParent,
      LinearLayout llContainer, RadioButton paySelect, TextView rewardCoin, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsIcon = coinsIcon;
    this.flag = flag;
    this.imIcon = imIcon;
    this.innerParent = innerParent;
    this.llContainer = llContainer;
    this.paySelect = paySelect;
    this.rewardCoin = rewardCoin;
    this.tvPrice = tvPrice;
  }

  /**
   * Binds a view already inflated from invoke_item_layout, using the default component, which is
   * null unless the app set one.
   */
  public static InvokeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static InvokeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvokeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base class builds the binding registered for this layout id; a
    // view whose layout tag does not match is rejected.
    return (InvokeItemLayoutBinding)ViewDataBinding.bind(component, view, R.layout.invoke_item_layout);
  }

  @Deprecated
  @NonNull
  public static InvokeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InvokeItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invoke_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InvokeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvokeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_ attributes on the item's root get no params until the view
    // is placed in a container.
    return (InvokeItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invoke_item_layout, null, false, component);
  }
}
