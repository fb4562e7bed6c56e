/*
 * Implements VideoGiftsBinding by locating the root LinearLayout and nine identified child views
 * in an already inflated view tree and passing them to the superclass constructor. The static
 * table sViewsWithIds gives each view id a slot in the array that mapBindings fills, and slot 0 is
 * reserved for the root. There are no binding variables or observed fields, so mDirtyFlags is the
 * only mutable state: invalidateAll sets it and calls requestRebind, hasPendingBindings reads it,
 * and executeBindings only clears it.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoGiftsBindingImpl extends VideoGiftsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 must match the bindings[n] casts in the private constructor; changing one
        // side alone hands a view to the wrong field or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.bottom_content, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.cl_container, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.count_down_view, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.tab_layout, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_coins, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_count_down, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.tvRecharge, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.vTouch, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.view_pager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public VideoGiftsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The length 10 is one slot for the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoGiftsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Slot 0 holds the root, which is not listed in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping, and setRootTag then
        // records this binding on the root view so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 under the lock means hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so nothing is observed and a field
        // change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running the bindings only resets the flags to 0, which makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
