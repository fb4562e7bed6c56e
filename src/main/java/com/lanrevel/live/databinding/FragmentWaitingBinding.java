/*
 * Exposes the five views of the fragment_waiting layout (a Guideline, a NoFocusScrollView, an
 * ImageView and two SimpleDraweeViews) as final fields. The static bind and inflate methods pass
 * R.layout.fragment_waiting to the ViewDataBinding base class, which creates
 * FragmentWaitingBindingImpl and fills the fields through the protected constructor. The overloads
 * without a component use DataBindingUtil's default one and delegate to the deprecated
 * explicit-component forms.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.widget.NoFocusScrollView;

public abstract class FragmentWaitingBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NoFocusScrollView sv;

  @NonNull
  public final ImageView svImage;

  @NonNull
  public final SimpleDraweeView waitingIvAvatar;

  @NonNull
  public final SimpleDraweeView waitingIvBg;

  /**
   * _localFieldCount is handed to the base class unchanged; the subclass passes 0 because it
   * tracks no observables.
   */
  protected FragmentWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, NoFocusScrollView sv, ImageView svImage,
      SimpleDraweeView waitingIvAvatar, SimpleDraweeView waitingIvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.sv = sv;
    this.svImage = svImage;
    this.waitingIvAvatar = waitingIvAvatar;
    this.waitingIvBg = waitingIvBg;
  }

  /**
   * Binds an already inflated fragment_waiting root with the default component, which is null
   * unless the app set one.
   */
  public static FragmentWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; otherwise root only provides
   * layout params.
   */
  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the base class creates the binding registered for this layout id;
    // a view from another layout is rejected.
    return (FragmentWaitingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_waiting);
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waiting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root are not turned into params until
    // the view is attached.
    return (FragmentWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waiting, null, false, component);
  }
}
