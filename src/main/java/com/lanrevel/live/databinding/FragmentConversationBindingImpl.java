/*
 * Connects eight clickable views of an inflated layout to a CallControls listener. The constructor
 * maps 35 views into slots 0 to 34 and passes them to the base class. It then clears the tags on
 * the eight clickable views and the root, and creates eight ClickListener objects whose source ids
 * 1 to 8 are dispatched in _internalCallbackOnClick. invalidateAll sets dirty bit 0x2, so
 * executeBindings attaches those listeners. setClick sets bit 0x1, which only schedules a rebind,
 * because each click reads mClick when it happens.
 */
package com.lanrevel.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Serves as the callback for its own listeners, so the clicked view is identified only by source
 * id; the View argument is never read.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding implements com.lanrevel.live.click.ClickListener.ClickCallback {

    /**
     * Null because no included sub-layouts are declared for mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds lookup keys for slots 9 to 34. Slots 1 to 8, which hold the clickable views, are not
     * listed and are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297859, 9);
        sViewsWithIds.put(2131298253, 10);
        sViewsWithIds.put(2131298266, 11);
        sViewsWithIds.put(2131297249, 12);
        sViewsWithIds.put(2131298151, 13);
        sViewsWithIds.put(2131296864, 14);
        sViewsWithIds.put(2131297219, 15);
        sViewsWithIds.put(2131298262, 16);
        sViewsWithIds.put(2131298261, 17);
        sViewsWithIds.put(2131298306, 18);
        sViewsWithIds.put(2131298254, 19);
        sViewsWithIds.put(2131296822, 20);
        sViewsWithIds.put(2131297874, 21);
        sViewsWithIds.put(2131297755, 22);
        sViewsWithIds.put(2131296731, 23);
        sViewsWithIds.put(2131296732, 24);
        sViewsWithIds.put(2131297689, 25);
        sViewsWithIds.put(2131298333, 26);
        sViewsWithIds.put(2131297194, 27);
        sViewsWithIds.put(2131297206, 28);
        sViewsWithIds.put(2131297242, 29);
        sViewsWithIds.put(2131298169, 30);
        sViewsWithIds.put(2131297099, 31);
        sViewsWithIds.put(2131297170, 32);
        sViewsWithIds.put(2131298327, 33);
        sViewsWithIds.put(2131297799, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each field's number minus 9 gives its source id: mCallback10 carries id 1 and mCallback17
     * carries id 8. They are created once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 slots cover indices 0 to 34, the largest of which is cast below for svgaAnimView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow FragmentConversationBinding's parameter list exactly; for
        // example, slot 7 becomes coinBtn and slot 1 becomes videoWidget.
        super(bindingComponent, root, 0
            , (com.lanrevel.live.module.live.view.AskGiftView) bindings[23]
            , (com.lanrevel.live.module.live.view.AskRechargeView) bindings[24]
            , (com.lanrevel.live.widget.CountDownRing) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.lanrevel.live.module.live.view.ClockCountDownView) bindings[8]
            , (com.lanrevel.live.module.live.view.GiftsView) bindings[31]
            , (com.lanrevel.live.module.live.view.VideoChatInputView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.Space) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (android.widget.Space) bindings[9]
            , (com.lanrevel.live.widget.notify.TrumpetQueueView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            );
        // Tags are cleared only on the nine tag-mapped views: the eight clickable views and the
        // root.
        this.coinBtn.setTag(null);
        this.countDownView.setTag(null);
        this.ivCameraSwitch.setTag(null);
        this.ivClose.setTag(null);
        this.ivGift.setTag(null);
        this.ivMessage.setTag(null);
        this.ivReport.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoWidget.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.lanrevel.live.click.ClickListener(this, 8);
        mCallback15 = new com.lanrevel.live.click.ClickListener(this, 6);
        mCallback13 = new com.lanrevel.live.click.ClickListener(this, 4);
        mCallback11 = new com.lanrevel.live.click.ClickListener(this, 2);
        mCallback16 = new com.lanrevel.live.click.ClickListener(this, 7);
        mCallback14 = new com.lanrevel.live.click.ClickListener(this, 5);
        mCallback12 = new com.lanrevel.live.click.ClickListener(this, 3);
        mCallback10 = new com.lanrevel.live.click.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x2 rather than OR-ing into it. A pending 0x1 bit is dropped, which
     * loses nothing because executeBindings does no work for it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, for example 0x1 left by setClick before the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, cast to CallControls; a wrong type throws
     * ClassCastException, and any other id returns false without changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.lanrevel.live.module.live.listener.CallControls) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener before flagging bit 0x1, so clicks use it immediately even though the
     * rebind it schedules changes no views.
     */
    @Override
    public void setClick(@Nullable com.lanrevel.live.module.live.listener.CallControls Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Zero observable fields are registered, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * For example, after construction the mask is 0x2, so all eight setOnClickListener calls run
     * and the mask drops to 0. A later setClick leaves 0x1; that pass finds 0x2 clear and touches
     * no views, yet clicks still reach the new listener through mClick.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.coinBtn.setOnClickListener(mCallback16);
            this.countDownView.setOnClickListener(mCallback17);
            this.ivCameraSwitch.setOnClickListener(mCallback13);
            this.ivClose.setOnClickListener(mCallback11);
            this.ivGift.setOnClickListener(mCallback15);
            this.ivMessage.setOnClickListener(mCallback14);
            this.ivReport.setOnClickListener(mCallback12);
            this.videoWidget.setOnClickListener(mCallback10);
        }
    }

    /**
     * Source ids trace back through executeBindings: 1 is videoWidget calling onAnswer, 2 is
     * ivClose calling close, and 3 is ivReport calling showWaiting. 4 is ivCameraSwitch and 5 is
     * ivMessage, both calling onTimeout, and 6 is ivGift calling onStart. 7 is coinBtn and 8 is
     * countDownView, both calling showRecharge2.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        // When no listener is set, the click is dropped; every case below behaves the same way.
        if (ClickJavaLangObjectNull) {

            Click.onAnswer();
        }
            break;
        }
        case 2: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.close();
        }
            break;
        }
        case 3: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.showWaiting();
        }
            break;
        }
        case 4: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.onTimeout();
        }
            break;
        }
        case 5: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.onTimeout();
        }
            break;
        }
        case 6: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.onStart();
        }
            break;
        }
        case 7: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.showRecharge2();
        }
            break;
        }
        case 8: {
        // localize variables for thread safety
        com.lanrevel.live.module.live.listener.CallControls Click = mClick;
        boolean ClickJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {

            Click.showRecharge2();
        }
            break;
        }
        // Ids outside 1 to 8 are ignored.
        default:
            break;
        }
    }
}
