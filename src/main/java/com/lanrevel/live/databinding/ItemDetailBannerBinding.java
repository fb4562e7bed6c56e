/*
 * Holds typed references to a photo view and a play icon from one item layout, plus static
 * factories that either wrap an existing view tree (bind) or inflate a new one (inflate). The
 * two-argument and one-argument factories fill in the default binding component and forward to the
 * deprecated overloads. Those overloads call the ViewDataBinding helpers with one shared integer
 * constant, and the cast there decides the returned type.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemDetailBannerBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivPhoto;

    @NonNull
    public final ImageView ivPlay;

    /**
     * Subclasses pass views already found in the tree, and the two final fields keep them for the
     * life of the binding.
     */
    protected ItemDetailBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView ivPhoto, ImageView ivPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.ivPlay = ivPlay;
    }

    public static ItemDetailBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailBannerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding built for this constant is an ItemDetailBannerBinding; if
        // it is not, a ClassCastException is thrown here.
        return (ItemDetailBannerBinding)bind(component, view, 2131493088);
    }

    @Deprecated
    @NonNull
    public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Keep this constant identical to the ones in bind and the other inflate, or the factories
        // would build different bindings.
        return (ItemDetailBannerBinding)inflateInternal(inflater, 2131493088, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new tree detached and without parent
        // layout params, so the caller must add it to a container.
        return (ItemDetailBannerBinding)inflateInternal(inflater, 2131493088, null, false, component);
    }
}
