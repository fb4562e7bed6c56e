/*
 * Exposes the fragment_live layout as a binding object whose public fields hold the root
 * ConstraintLayout and three bindings for included layouts. Callers reach nested views through
 * those child bindings rather than through direct view fields. The static inflate and bind methods
 * all resolve to the fragment_live layout id; they differ only in parent, attachment and binding
 * component.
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

import com.lanrevel.live.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FragmentConnectingBinding connectingLayout;

  @NonNull
  public final FragmentConversationBinding conversationLayout;

  @NonNull
  public final FragmentWaitingBinding waitingLayout;

  /**
   * Stores the already-mapped root view and child bindings once, as final fields. The caller must
   * pass them in this parameter order.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRootView, FragmentConnectingBinding connectingLayout, FragmentConversationBinding conversationLayout, FragmentWaitingBinding waitingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.connectingLayout = connectingLayout;
    this.conversationLayout = conversationLayout;
    this.waitingLayout = waitingLayout;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false leaves the inflated root unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_live.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
