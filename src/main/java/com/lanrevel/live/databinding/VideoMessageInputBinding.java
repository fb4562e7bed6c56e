/*
 * Holds typed references to the six identified views of the video_message_input layout and
 * provides static inflate and bind entry points that return this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. Those overloads do the inflation or lookup through ViewDataBinding with
 * R.layout.video_message_input. Callers get a subclass instance whose fields are already filled.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.SwitchButton;

public abstract class VideoMessageInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ibSend;

  @NonNull
  public final ImageView ivSmallEmoji;

  @NonNull
  public final SwitchButton translateSwitch;

  @NonNull
  public final TextView tvTranslationTip;

  @NonNull
  public final View vTouch;

  /**
   * A subclass passes in views it has already located; the fields are final, so each binding keeps
   * the same views for its whole life.
   */
  protected VideoMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, ImageView ibSend, ImageView ivSmallEmoji, SwitchButton translateSwitch, TextView tvTranslationTip, View vTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ibSend = ibSend;
    this.ivSmallEmoji = ivSmallEmoji;
    this.translateSwitch = translateSwitch;
    this.tvTranslationTip = tvTranslationTip;
    this.vTouch = vTouch;
  }

  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true it is added and root is still the parent.
    return ViewDataBinding.<VideoMessageInputBinding>inflateInternal(inflater, R.layout.video_message_input, root, attachToRoot, component);
  }

  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated view has no parent and gets no layout parameters
    // derived from one.
    return ViewDataBinding.<VideoMessageInputBinding>inflateInternal(inflater, R.layout.video_message_input, null, false, component);
  }

  public static VideoMessageInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMessageInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (VideoMessageInputBinding)bind(component, view, R.layout.video_message_input);
  }
}
