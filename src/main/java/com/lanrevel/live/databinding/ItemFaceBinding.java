/*
 * Collects typed references to the thirty-two views of a face item layout, including text labels,
 * icons, image views, four guidelines, a constraint group and a shimmer container. A subclass
 * supplies every view through the one protected constructor, which stores them in final fields.
 * The static factories bind an existing tree or inflate a new one. The default-component overloads
 * forward to the deprecated ones, which pass one shared integer constant to the ViewDataBinding
 * helpers and cast the result to ItemFaceBinding.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanrevel.live.widget.CountDownLineView;
import com.lanrevel.live.widget.RoundFrameLayout;

public abstract class ItemFaceBinding extends ViewDataBinding {
    @NonNull
    public final TextView anchorCountry;

    @NonNull
    public final ImageView arrowGuide;

    @NonNull
    public final View bottomMask;

    /**
     * Typed as the app's CountDownLineView, so callers reach its own methods without a cast.
     */
    @NonNull
    public final CountDownLineView cdlv;

    @NonNull
    public final View centerLine;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * As ConstraintLayout guidelines, these four can be repositioned at runtime, and any views
     * constrained to them move too.
     */
    @NonNull
    public final Guideline guideGuide;

    @NonNull
    public final Guideline guideVideoBottom;

    @NonNull
    public final Guideline guideVideoLeft;

    @NonNull
    public final Guideline guideVideoRight;

    @NonNull
    public final ImageView ivCountryIcon;

    @NonNull
    public final ImageView ivGuideShadow;

    /**
     * ivPhoto and videoBg are both SimpleDraweeView, so an image request aimed at one must not go
     * to the other.
     */
    @NonNull
    public final SimpleDraweeView ivPhoto;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final ImageView ivVideoLoading;

    @NonNull
    public final ImageView leftHeart;

    @NonNull
    public final LinearLayout llCountry;

    @NonNull
    public final ImageView noSoundLeft;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvVideoLoading;

    @NonNull
    public final SimpleDraweeView videoBg;

    /**
     * Changing this Group's visibility or elevation applies to every view it references, which can
     * override visibility set on those views one by one.
     */
    @NonNull
    public final Group videoGroup;

    @NonNull
    public final RoundFrameLayout videoLayout;

    @NonNull
    public final FrameLayout videoLoadingLayout;

    /**
     * The shimmer effect runs only while startShimmer is active, and stopShimmer ends it.
     */
    @NonNull
    public final ShimmerFrameLayout videoLoadingSfl;

    @NonNull
    public final View videoShadow;

    @NonNull
    public final LinearLayout viewSkip;

    @NonNull
    public final Space viewTop;

    @NonNull
    public final FrameLayout viewUnlock;

    /**
     * Many parameters share a type: seven ImageView, six TextView, four Guideline, three View, and
     * two each of SimpleDraweeView, LinearLayout and FrameLayout. A subclass that passes two
     * same-typed views in the wrong order still compiles, but silently wires the wrong fields.
     * Keep each argument in the exact position of its parameter.
     */
    protected ItemFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView anchorCountry, ImageView arrowGuide, View bottomMask, CountDownLineView cdlv,
            View centerLine, ConstraintLayout contentLayout, Guideline guideGuide,
            Guideline guideVideoBottom, Guideline guideVideoLeft, Guideline guideVideoRight,
            ImageView ivCountryIcon, ImageView ivGuideShadow, SimpleDraweeView ivPhoto,
            ImageView ivReport, ImageView ivVideoLoading, ImageView leftHeart, LinearLayout llCountry,
            ImageView noSoundLeft, TextView tvAge, TextView tvDesc, TextView tvGuide, TextView tvName,
            TextView tvVideoLoading, SimpleDraweeView videoBg, Group videoGroup,
            RoundFrameLayout videoLayout, FrameLayout videoLoadingLayout,
            ShimmerFrameLayout videoLoadingSfl, View videoShadow, LinearLayout viewSkip, Space viewTop,
            FrameLayout viewUnlock) {
        // _localFieldCount sizes the parent's table of observed fields, and the views themselves
        // are held only in the fields assigned below.
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorCountry = anchorCountry;
        this.arrowGuide = arrowGuide;
        this.bottomMask = bottomMask;
        this.cdlv = cdlv;
        this.centerLine = centerLine;
        this.contentLayout = contentLayout;
        this.guideGuide = guideGuide;
        this.guideVideoBottom = guideVideoBottom;
        this.guideVideoLeft = guideVideoLeft;
        this.guideVideoRight = guideVideoRight;
        this.ivCountryIcon = ivCountryIcon;
        this.ivGuideShadow = ivGuideShadow;
        this.ivPhoto = ivPhoto;
        this.ivReport = ivReport;
        this.ivVideoLoading = ivVideoLoading;
        this.leftHeart = leftHeart;
        this.llCountry = llCountry;
        this.noSoundLeft = noSoundLeft;
        this.tvAge = tvAge;
        this.tvDesc = tvDesc;
        this.tvGuide = tvGuide;
        this.tvName = tvName;
        this.tvVideoLoading = tvVideoLoading;
        this.videoBg = videoBg;
        this.videoGroup = videoGroup;
        this.videoLayout = videoLayout;
        this.videoLoadingLayout = videoLoadingLayout;
        this.videoLoadingSfl = videoLoadingSfl;
        this.videoShadow = videoShadow;
        this.viewSkip = viewSkip;
        this.viewTop = viewTop;
        this.viewUnlock = viewUnlock;
    }

    public static ItemFaceBinding bind(@NonNull View view) {
        // Reuses a binding already attached to the view if one exists, otherwise it maps the tree
        // with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFaceBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding found or created for this constant is not an
        // ItemFaceBinding.
        return (ItemFaceBinding)bind(component, view, 2131493093);
    }

    @Deprecated
    @NonNull
    public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same constant appears in every factory here, so all of them resolve to the same
        // layout and class.
        return (ItemFaceBinding)inflateInternal(inflater, 2131493093, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout params from the layout are not applied, and the
        // tree stays detached until the caller adds it.
        return (ItemFaceBinding)inflateInternal(inflater, 2131493093, null, false, component);
    }
}
