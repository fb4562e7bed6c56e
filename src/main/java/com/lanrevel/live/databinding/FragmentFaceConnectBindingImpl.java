/*
 * Binds the face-connect screen's view tree. It finds 28 child views (six by tag, the rest by id),
 * hands them to the base class, and routes clicks on six of them to a ConnectingClickHandler set
 * through setClick or setVariable. Construction maps the views, builds one ClickListener per
 * clickable view, then calls invalidateAll, which sets the invalidate-all flag and requests a
 * rebind. The next executeBindings pass consumes the flags and, only when that flag is set,
 * attaches the listeners. Each click reads the current handler when it happens, so replacing the
 * handler needs no new listeners.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.click.ClickListener;
import com.lanrevel.live.module.live.ui.FaceLiveFragment;

public class FragmentFaceConnectBindingImpl extends FragmentFaceConnectBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id constant to its slot in the bindings array that mapBindings fills.
        // Slots 7 to 28 come from here, and slots 1 to 6 are the tagged views. Each slot number
        // must agree with the cast at the same index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297192, 7);
        sViewsWithIds.put(2131297203, 8);
        sViewsWithIds.put(2131297118, 9);
        sViewsWithIds.put(2131297114, 10);
        sViewsWithIds.put(2131297115, 11);
        sViewsWithIds.put(2131298296, 12);
        sViewsWithIds.put(2131298256, 13);
        sViewsWithIds.put(2131297244, 14);
        sViewsWithIds.put(2131298213, 15);
        sViewsWithIds.put(2131298195, 16);
        sViewsWithIds.put(2131297190, 17);
        sViewsWithIds.put(2131297189, 18);
        sViewsWithIds.put(2131297326, 19);
        sViewsWithIds.put(2131297218, 20);
        sViewsWithIds.put(2131297107, 21);
        sViewsWithIds.put(2131298274, 22);
        sViewsWithIds.put(2131297254, 23);
        sViewsWithIds.put(2131298139, 24);
        sViewsWithIds.put(2131297108, 25);
        sViewsWithIds.put(2131298279, 26);
        sViewsWithIds.put(2131296811, 27);
        sViewsWithIds.put(2131297323, 28);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback is built in the constructor with a fixed source id and attached to one view:
     * mCallback4 (1) viewContinue, mCallback5 (2) viewCall, mCallback6 (3) viewMessage, mCallback7
     * (4) viewReject, mCallback8 (5) viewShake, mCallback9 (6) viewCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags: 0x1L click, 0x2L invalidate all
    private long mDirtyFlags = -1L;

    /**
     * 29 is the size of the bindings array, one slot for the root plus 28 child views, so it must
     * grow if a slot is added to sViewsWithIds.
     */
    public FragmentFaceConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentFaceConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, final java.lang.Object[] bindings) {
        // Passes 0 local fields because nothing here is observed, and hands the 28 child views to
        // the base class in its parameter order. A cast naming the wrong slot fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.lanrevel.live.widget.AppearLottieAnimationView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (com.lanrevel.live.module.live.view.PhoneLabelView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found the root and the six clickable views by their tags, so those tags are
        // cleared to null now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.viewCall.setTag(null);
        this.viewCancel.setTag(null);
        this.viewContinue.setTag(null);
        this.viewMessage.setTag(null);
        this.viewReject.setTag(null);
        this.viewShake.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The number given to each ClickListener is the sourceId that the switch in
        // _internalCallbackOnClick matches on.
        mCallback8 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 6);
        mCallback7 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 2);
        // Must come after the listeners are built, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, so a pending 0x1 is dropped; executeBindings acts
        // only on 0x2 anyway.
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
        // Only variable id 1 is recognised; any other id returns false and leaves mClick
        // unchanged.
        if (1 == variableId) {
            setClick((FaceLiveFragment.ConnectingClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable FaceLiveFragment.ConnectingClickHandler Click) {
        // Click handling reads mClick directly, so a null handler makes every click do nothing.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers under the same id 1 that setVariable accepts, then schedules
        // a rebind. That rebind sees only 0x1 set and leaves the listeners as they are.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids lead to handler calls as follows: 1 viewContinue calls onHangupClick, 2
        // viewCall and 5 viewShake call onAnswerClick, 3 viewMessage calls onMessageClick, 4
        // viewReject and 6 viewCancel call onCloseClick. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onHangupClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onAnswerClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onMessageClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCloseClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onAnswerClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                FaceLiveFragment.ConnectingClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCloseClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under one lock, so a flag raised while this pass runs is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full invalidation, such as the constructor's. A setClick
        // alone (0x1) changes nothing here because each listener reads mClick at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewCall.setOnClickListener(mCallback5);
            this.viewCancel.setOnClickListener(mCallback9);
            this.viewContinue.setOnClickListener(mCallback4);
            this.viewMessage.setOnClickListener(mCallback6);
            this.viewReject.setOnClickListener(mCallback7);
            this.viewShake.setOnClickListener(mCallback8);
        }
    }
}
