/*
 * Exposes the four views of a video item: a background image, a lock icon, a play icon and a text
 * label. Static factories either bind an existing tree or inflate a new one. The default-component
 * overloads forward to the deprecated ones, which pass one shared integer constant to the
 * ViewDataBinding helpers and cast the result to this type.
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

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemDetailVideoBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivBg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvVip;

    /**
     * ivLock and ivPlay are both ImageView, so swapping those arguments in a subclass compiles but
     * wires each field to the other view. Keep the argument order matched to the parameter order.
     */
    protected ItemDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView ivBg, ImageView ivLock, ImageView ivPlay, TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivLock = ivLock;
        this.ivPlay = ivPlay;
        this.tvVip = tvVip;
    }

    public static ItemDetailVideoBinding bind(@NonNull View view) {
        // Uses the default component, so any adapters it supplies apply to this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // If the view was already bound, the existing binding is reused, and the cast requires it
        // to be of this type.
        return (ItemDetailVideoBinding)bind(component, view, 2131493091);
    }

    @Deprecated
    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemDetailVideoBinding)inflateInternal(inflater, 2131493091, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false return a detached tree, so the caller adds it to a
        // container.
        return (ItemDetailVideoBinding)inflateInternal(inflater, 2131493091, null, false, component);
    }
}
