/*
 * Binds the face card layout to 32 typed views, among them guidelines, a Group, a shimmer
 * container, a countdown line and a rounded frame. The constructor finds each of these views once
 * in the inflated tree and hands them to the superclass as fields. The static id table fixes each
 * view's slot, and the constructor reads the slots in that same order. The flag methods only track
 * whether a rebind is pending, and with no variables the rebind clears that flag and writes
 * nothing to any view.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFaceBindingImpl extends ItemFaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this list from 1 to 32, and slot 0 is left for the root LinearLayout, which
        // has no entry. Adding a view needs a new id here, a new slot, and a matching constructor
        // argument at the same position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.anchor_country, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.arrow_guide, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.bottom_mask, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.cdlv, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.center_line, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.content_layout, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.guide_guide, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.guide_video_bottom, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.guide_video_left, 9);
        sViewsWithIds.put(com.lanrevel.live.R.id.guide_video_right, 10);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_country_icon, 11);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_guide_shadow, 12);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_photo, 13);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_report, 14);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_video_loading, 15);
        sViewsWithIds.put(com.lanrevel.live.R.id.left_heart, 16);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll_country, 17);
        sViewsWithIds.put(com.lanrevel.live.R.id.no_sound_left, 18);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_age, 19);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_desc, 20);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_guide, 21);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_name, 22);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_video_loading, 23);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_bg, 24);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_group, 25);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_layout, 26);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_loading_layout, 27);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_loading_sfl, 28);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_shadow, 29);
        sViewsWithIds.put(com.lanrevel.live.R.id.view_skip, 30);
        sViewsWithIds.put(com.lanrevel.live.R.id.view_top, 31);
        sViewsWithIds.put(com.lanrevel.live.R.id.view_unlock, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public ItemFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 33 slots means the root at 0 plus the 32 mapped ids; an id added to the table without
        // raising this count would get a slot that does not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ItemFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout. For example, R.id.iv_photo is
        // slot 13, so bindings[13] is cast to SimpleDraweeView and becomes the thirteenth view
        // argument. Guideline and Group entries are also views in the tree, so they take slots
        // like any other child.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.lanrevel.live.widget.CountDownLineView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (com.lanrevel.live.widget.RoundFrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[28]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Space) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root, once mapping has read it.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so a later lookup on that view finds this object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1 with the single bind-all bit; both values are
                // non-zero, so a rebind is pending in either case.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block; only the flag write needs the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so a new binding reports pending work even before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and keeps nothing, as there is no variable field to store
            // it in.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the 0 passed to super), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings stays false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
