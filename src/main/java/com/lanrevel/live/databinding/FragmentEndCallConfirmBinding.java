/*
 * Exposes the views of an end-of-call confirmation layout as public final fields. These are
 * background and icon image views, a completion animation, a confirm Button, title and value text
 * pairs for duration, call cost, gift cost and balance, and a user-id text. The concrete subclass
 * fills them once through the constructor. The static bind and inflate overloads all use one
 * layout id, and the short forms delegate to the deprecated forms with DataBindingUtil's default
 * component.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentEndCallConfirmBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bg;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LottieAnimationView complete;

  @NonNull
  public final SimpleDraweeView icon;

  /**
   * The value views tvBalance, tvCallCost and tvGiftCost are AppCompatTextView, while their paired
   * titles are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvCallCost;

  @NonNull
  public final TextView tvCallCostTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final AppCompatTextView tvGiftCost;

  @NonNull
  public final TextView tvGiftCostTitle;

  @NonNull
  public final TextView tvUserId;

  /**
   * The subclass passes the views positionally from its slot array, so this parameter order must
   * match its casts.
   */
  protected FragmentEndCallConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView bg, Button btnConfirm, LottieAnimationView complete,
      SimpleDraweeView icon, AppCompatTextView tvBalance, TextView tvBalanceTitle,
      AppCompatTextView tvCallCost, TextView tvCallCostTitle, TextView tvDuration,
      TextView tvDurationTitle, AppCompatTextView tvGiftCost, TextView tvGiftCostTitle,
      TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.btnConfirm = btnConfirm;
    this.complete = complete;
    this.icon = icon;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCallCost = tvCallCost;
    this.tvCallCostTitle = tvCallCostTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvGiftCost = tvGiftCost;
    this.tvGiftCostTitle = tvGiftCostTitle;
    this.tvUserId = tvUserId;
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static FragmentEndCallConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndCallConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is a FragmentEndCallConfirmBinding.
    // Every overload must pass the same id.
    return (FragmentEndCallConfirmBinding)bind(component, view, 2131493045);
  }

  @Deprecated
  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the result is cast on the same assumption as bind.
    return (FragmentEndCallConfirmBinding)inflateInternal(inflater, 2131493045, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: it takes no parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree whose root layout params are not resolved
    // against any parent.
    return (FragmentEndCallConfirmBinding)inflateInternal(inflater, 2131493045, null, false, component);
  }
}
