/*
 * Exposes the avatar SimpleDraweeView, content FrameLayout and distance TextView of the
 * item_near_by layout. It creates bindings for that layout by inflation or by attaching to an
 * already inflated view. All public factories delegate to the deprecated overloads, which pass
 * R.layout.item_near_by to the ViewDataBinding runtime. Callers therefore get a subclass instance
 * chosen by that runtime.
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

public abstract class ItemNearByBinding extends ViewDataBinding {
  /**
   * A Fresco SimpleDraweeView, so image loading goes through Fresco rather than a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView distance;

  protected ItemNearByBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatar, FrameLayout content, TextView distance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.distance = distance;
  }

  @NonNull
  public static ItemNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both the null-parent and parented paths end in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNearByBinding>inflateInternal(inflater, R.layout.item_near_by, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNearByBinding>inflateInternal(inflater, R.layout.item_near_by, null, false, component);
  }

  public static ItemNearByBinding bind(@NonNull View view) {
    // view must be the root of an item_near_by layout for the cast in the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNearByBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNearByBinding)bind(component, view, R.layout.item_near_by);
  }
}
