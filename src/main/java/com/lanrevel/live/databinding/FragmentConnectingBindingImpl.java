/*
 * Wires an inflated layout's views to a CallEventListener. The constructor maps the views into a
 * 23-slot array and hands most of them to the base class. It also creates three ClickListener
 * objects whose source ids 1 to 3 are dispatched in _internalCallbackOnClick. A two-bit dirty mask
 * drives the work: invalidateAll sets bit 0x2, which makes executeBindings attach the listeners,
 * while setClick sets bit 0x1 and only schedules a rebind. Each click reads mClick at the moment
 * it happens, so a replaced listener takes effect on the next click without reattaching anything.
 */
package com.lanrevel.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Serves as the callback for its own three ClickListener instances, so the clicked view is told
 * apart only by source id; the View argument is never read.
 */
public class FragmentConnectingBindingImpl extends FragmentConnectingBinding implements com.lanrevel.live.click.ClickListener.ClickCallback {

    /**
     * Null because no included sub-layouts are declared for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each key is looked up by mapBindings, and each value is the slot (4 to 22) where the
     * matching view is stored. Slots 0 to 3 are not listed, so those views reach the array through
     * their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296907, 4);
        sViewsWithIds.put(2131297084, 5);
        sViewsWithIds.put(2131297224, 6);
        sViewsWithIds.put(2131296942, 7);
        sViewsWithIds.put(2131297188, 8);
        sViewsWithIds.put(2131297324, 9);
        sViewsWithIds.put(2131298183, 10);
        sViewsWithIds.put(2131298245, 11);
        sViewsWithIds.put(2131298150, 12);
        sViewsWithIds.put(2131298195, 13);
        sViewsWithIds.put(2131296941, 14);
        sViewsWithIds.put(2131296812, 15);
        sViewsWithIds.put(2131298133, 16);
        sViewsWithIds.put(2131296811, 17);
        sViewsWithIds.put(2131297113, 18);
        sViewsWithIds.put(2131297756, 19);
        sViewsWithIds.put(2131297291, 20);
        sViewsWithIds.put(2131297186, 21);
        sViewsWithIds.put(2131297254, 22);
    }
    // views
    @NonNull
    private final com.lanrevel.live.widget.circulareveal.RevealFrameLayout mboundView0;
    /**
     * Created once in the constructor and never replaced; the number in each field name equals the
     * source id given to its ClickListener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentConnectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 23 slots, covering every index from 0 to 22 cast below, and fills them from
        // the root view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentConnectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.lanrevel.live.widget.AppearLottieAnimationView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[14]
            , (com.lanrevel.live.widget.RippleBackground) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[21]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.lanrevel.live.module.live.view.PhoneLabelView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Space) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        // Clears the tag on the three tag-mapped views and the root once mapping has located them.
        this.ivHangupAction.setTag(null);
        this.llHangup.setTag(null);
        this.mboundView0 = (com.lanrevel.live.widget.circulareveal.RevealFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewShake.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.lanrevel.live.click.ClickListener(this, 2);
        mCallback3 = new com.lanrevel.live.click.ClickListener(this, 3);
        mCallback1 = new com.lanrevel.live.click.ClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.lanrevel.live.module.live.listener.CallEventListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanrevel.live.module.live.listener.CallEventListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivHangupAction.setOnClickListener(mCallback2);
            this.llHangup.setOnClickListener(mCallback1);
            this.viewShake.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallEventListener Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        // With no listener set, the click is ignored; the same holds for each case below.
        if (ClickJavaLangObjectNull) {

            Click.onHangup();
        }
            break;
        }
        case 2: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallEventListener Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.onHangup();
        }
            break;
        }
        case 3: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallEventListener Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.onConnected();
        }
            break;
        }
        }
    }
}
