/*
 * Exposes the eight views of the fragment_user_edit layout: an avatar SimpleDraweeView, its
 * LinearLayout, two TextViews and four UserInfoItemView rows. Static factories either inflate that
 * layout or bind an already inflated root. Non-deprecated overloads fill in the default
 * DataBindingComponent. The deprecated ones pass R.layout.fragment_user_edit to ViewDataBinding,
 * which returns the binding registered for that layout id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.widget.UserInfoItemView;

public abstract class FragmentUserEditBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final UserInfoItemView uivAbout;

  @NonNull
  public final UserInfoItemView uivBirthday;

  @NonNull
  public final UserInfoItemView uivGender;

  @NonNull
  public final UserInfoItemView uivName;

  /**
   * The parameters arrive in the same order as the fields, so a subclass must pass the views in
   * this exact sequence. For example, the fifth view becomes uivAbout and the eighth becomes
   * uivName. Each field is set once.
   */
  protected FragmentUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView ivAvatar, LinearLayout llAvatar, TextView tvAbout, TextView tvGender, UserInfoItemView uivAbout, UserInfoItemView uivBirthday, UserInfoItemView uivGender, UserInfoItemView uivName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.tvAbout = tvAbout;
    this.tvGender = tvGender;
    this.uivAbout = uivAbout;
    this.uivBirthday = uivBirthday;
    this.uivGender = uivGender;
    this.uivName = uivName;
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only receives layout
    // params from it.
    return ViewDataBinding.<FragmentUserEditBinding>inflateInternal(inflater, R.layout.fragment_user_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the parent-less overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root is detached and its declared layout params are not resolved.
    return ViewDataBinding.<FragmentUserEditBinding>inflateInternal(inflater, R.layout.fragment_user_edit, null, false, component);
  }

  public static FragmentUserEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_user_edit inflation, because the result is cast to this type.
    return (FragmentUserEditBinding)bind(component, view, R.layout.fragment_user_edit);
  }
}
