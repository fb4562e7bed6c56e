/*
 * Gives typed access to the two views of a discover banner item: a SimpleDraweeView image and an
 * SVGAImageView. Callers either bind an existing tree or inflate a new one. The default-component
 * overloads forward to the deprecated ones. Those call the ViewDataBinding helpers with one
 * integer constant and cast the result to this class.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemDiscoverBannerBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView iv;

    @NonNull
    public final SVGAImageView svgaAnimView;

    /**
     * Both views are of different types, so a swapped argument fails to compile rather than wiring
     * the wrong view.
     */
    protected ItemDiscoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView iv, SVGAImageView svgaAnimView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.svgaAnimView = svgaAnimView;
    }

    public static ItemDiscoverBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false only uses root for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoverBannerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires the binding made for this constant to be an ItemDiscoverBannerBinding,
        // or it throws ClassCastException.
        return (ItemDiscoverBannerBinding)bind(component, view, 2131493092);
    }

    @Deprecated
    @NonNull
    public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemDiscoverBannerBinding)inflateInternal(inflater, 2131493092, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is not attached to anything.
        return (ItemDiscoverBannerBinding)inflateInternal(inflater, 2131493092, null, false, component);
    }
}
