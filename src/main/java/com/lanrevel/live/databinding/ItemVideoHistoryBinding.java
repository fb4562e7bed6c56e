/*
 * Exposes seven views of one layout as final, non-null fields that a subclass constructor fills,
 * together with static bind and inflate factories. Overloads without a component argument use
 * DataBindingUtil's default component and forward to deprecated overloads, which pass one fixed
 * layout id to ViewDataBinding's bind or inflateInternal. Since every path uses that same id, the
 * casts rely on the library returning this type for it.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemVideoHistoryBinding extends ViewDataBinding {
  /**
   * In ItemVideoHistoryBindingImpl this field receives slot 0, the root view itself, not a child.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final RoundedImageView onlineStatus;

  @NonNull
  public final SimpleDraweeView riv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView videoState;

  /**
   * Fields are assigned in parameter order, so a subclass must pass its views in exactly this
   * order; two TextViews swapped still compile but bind the wrong views.
   */
  protected ItemVideoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentView, ImageView ivVip, TextView lastTime,
      RoundedImageView onlineStatus, SimpleDraweeView riv, TextView userName, TextView videoState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.ivVip = ivVip;
    this.lastTime = lastTime;
    this.onlineStatus = onlineStatus;
    this.riv = riv;
    this.userName = userName;
    this.videoState = videoState;
  }

  public static ItemVideoHistoryBinding bind(@NonNull View view) {
    // Works on a view tree that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the new tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to this binding class.
    return (ItemVideoHistoryBinding)bind(component, view, 2131493109);
  }

  @Deprecated
  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this id equal to the one in bind, or the two factories resolve different layouts.
    return (ItemVideoHistoryBinding)inflateInternal(inflater, 2131493109, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, which matches the single-argument inflate above.
    return (ItemVideoHistoryBinding)inflateInternal(inflater, 2131493109, null, false, component);
  }
}
