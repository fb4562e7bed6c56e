/*
 * Declares the face-live screen binding: a root ConstraintLayout holding two nested bindings, one
 * for the connecting layout and one for the conversation layout. Static factories inflate the
 * layout or bind an existing view. Every factory ends in one of the two deprecated overloads,
 * which pass the same layout id constant to the data binding library. The concrete subclass
 * supplies the fields through the protected constructor.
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

public abstract class FragmentFaceLiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FragmentFaceConnectBinding connectingLayout;

  @NonNull
  public final FragmentConversationBinding conversationLayout;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the nested
   * bindings arrive already created.
   */
  protected FragmentFaceLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, FragmentFaceConnectBinding connectingLayout,
      FragmentConversationBinding conversationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.connectingLayout = connectingLayout;
    this.conversationLayout = conversationLayout;
  }

  @NonNull
  public static FragmentFaceLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is created detached, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFaceLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceLiveBinding>inflateInternal(inflater, 2131493048, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFaceLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceLiveBinding>inflateInternal(inflater, 2131493048, null, false, component);
  }

  public static FragmentFaceLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFaceLiveBinding)bind(component, view, 2131493048);
  }
}
