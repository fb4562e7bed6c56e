/*
 * Exposes the four id-tagged views of the blocked-user item layout as public final fields. It also
 * offers inflate and bind entry points that funnel into ViewDataBinding with
 * R.layout.item_blocked_user. The fields are set once in the constructor from views the subclass
 * extracts, so they stay fixed for the binding's lifetime. Callers reach the container, avatar
 * icon, name and unlock text views directly through these fields.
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

public abstract class ItemBlockedUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnlock;

  /**
   * The parameter order is container, icon, tvName, tvUnlock. It must match the order in which the
   * subclass reads bindings slots 1 to 4, or views would be stored in the wrong fields.
   */
  protected ItemBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, SimpleDraweeView icon, TextView tvName, TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.tvName = tvName;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload below. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, R.layout.item_blocked_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent returns a detached view whose root-element layout parameters are ignored
    // by LayoutInflater.
    return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, R.layout.item_blocked_user, null, false, component);
  }

  public static ItemBlockedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id. The cast holds only for a view inflated from
    // item_blocked_user.
    return (ItemBlockedUserBinding)bind(component, view, R.layout.item_blocked_user);
  }
}
