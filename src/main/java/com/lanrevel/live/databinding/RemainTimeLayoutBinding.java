/*
 * Exposes the eight id-bearing views of the remain_time_layout layout, among them a CountDownRing,
 * a Fresco SimpleDraweeView and a FrameLayout content holder. It also provides the static
 * factories that inflate or attach this binding. Because the binding declares no variables, the
 * fields are the only handle on these views. The default-component overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or the
 * inherited bind with this layout's id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.widget.CountDownRing;

public abstract class RemainTimeLayoutBinding extends ViewDataBinding {
  /**
   * The declared type must match the class the layout names for the cdr id, because the subclass
   * casts to it.
   */
  @NonNull
  public final CountDownRing cdr;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final SimpleDraweeView remainBg;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned once, in this parameter order, from the views the subclass cast out of its
   * mapped array.
   */
  protected RemainTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CountDownRing cdr, FrameLayout contentLayout, SimpleDraweeView remainBg, TextView tvCoinsNum, TextView tvContinue, TextView tvCountDown, TextView tvSkip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdr = cdr;
    this.contentLayout = contentLayout;
    this.remainBg = remainBg;
    this.tvCoinsNum = tvCoinsNum;
    this.tvContinue = tvContinue;
    this.tvCountDown = tvCountDown;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemainTimeLayoutBinding>inflateInternal(inflater, R.layout.remain_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back unattached and without
    // parent layout params.
    return ViewDataBinding.<RemainTimeLayoutBinding>inflateInternal(inflater, R.layout.remain_time_layout, null, false, component);
  }

  public static RemainTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemainTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemainTimeLayoutBinding)bind(component, view, R.layout.remain_time_layout);
  }
}
