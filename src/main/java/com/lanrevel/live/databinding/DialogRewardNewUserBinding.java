/*
 * Holds the close container and the gotoRandom and subDes text views of dialog_reward_new_user,
 * with static inflate and bind entry points for that layout. Component-free overloads forward to
 * component-taking ones using DataBindingUtil's default, and those pass
 * R.layout.dialog_reward_new_user to inflateInternal or bind.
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

public abstract class DialogRewardNewUserBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout; the subclass cast fails if the close view in the layout is another
   * type.
   */
  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final TextView gotoRandom;

  @NonNull
  public final TextView subDes;

  /**
   * The subclass calls this with views in the order close, gotoRandom, subDes; the types keep
   * close from being swapped, but the two text views could be.
   */
  protected DialogRewardNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout close, TextView gotoRandom, TextView subDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.gotoRandom = gotoRandom;
    this.subDes = subDes;
  }

  @NonNull
  public static DialogRewardNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to root and still returns this binding.
    return ViewDataBinding.<DialogRewardNewUserBinding>inflateInternal(inflater, R.layout.dialog_reward_new_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRewardNewUserBinding>inflateInternal(inflater, R.layout.dialog_reward_new_user, null, false, component);
  }

  public static DialogRewardNewUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardNewUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from dialog_reward_new_user.
    return (DialogRewardNewUserBinding)bind(component, view, R.layout.dialog_reward_new_user);
  }
}
