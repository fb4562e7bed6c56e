/*
 * Exposes the seven views of the layout_face_cover layout. They are a CircleScaleView, a plain
 * image, a GradientAnimImageView, two plain views named loading and top, a LottieAnimationView and
 * an OK text view. The inflate overloads all funnel into ViewDataBinding.inflateInternal with
 * R.layout.layout_face_cover, differing in parent, attach flag and binding component. The bind
 * overloads wrap a view inflated earlier. The constructor simply stores the views its subclass
 * located.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrevel.live.R;
import com.lanrevel.live.widget.CircleScaleView;
import com.lanrevel.live.widget.GradientAnimImageView;

public abstract class LayoutFaceCoverBinding extends ViewDataBinding {
  @NonNull
  public final CircleScaleView circle;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final GradientAnimImageView ivAnim;

  /**
   * Typed only as View, so callers who need a more specific type must cast it themselves; the same
   * holds for top.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvOk;

  /**
   * The parameter order must match the argument order the subclass uses, since several parameters
   * share the type View.
   */
  protected LayoutFaceCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleScaleView circle, ImageView iv, GradientAnimImageView ivAnim, View loading, LottieAnimationView lottie, View top, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.iv = iv;
    this.ivAnim = ivAnim;
    this.loading = loading;
    this.lottie = lottie;
    this.top = top;
    this.tvOk = tvOk;
  }

  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceCoverBinding>inflateInternal(inflater, R.layout.layout_face_cover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceCoverBinding>inflateInternal(inflater, R.layout.layout_face_cover, null, false, component);
  }

  public static LayoutFaceCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFaceCoverBinding)bind(component, view, R.layout.layout_face_cover);
  }
}
