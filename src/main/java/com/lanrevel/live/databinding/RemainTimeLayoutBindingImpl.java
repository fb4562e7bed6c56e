/*
 * Binds the remain_time_layout tree, rooted at a LinearLayout. It maps the tree once into a 9-slot
 * array, casts slots 1 to 8 into the superclass fields and keeps slot 0 as mboundView0. The only
 * state is mDirtyFlags: invalidateAll sets it to the bind-all bit and requests a rebind,
 * executeBindings resets it to zero without touching any view, and hasPendingBindings reports
 * whether it is still set.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemainTimeLayoutBindingImpl extends RemainTimeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is cdr and slot 8 is tv_title. The private constructor reads the slots in this
        // same order, so reordering here without reordering the casts would hand views to the
        // wrong fields or fail a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.cdr, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.content_layout, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.remain_bg, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_coins_num, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_continue, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_count_down, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_skip, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public RemainTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 covers the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RemainTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 must be a CountDownRing and slot 3 a SimpleDraweeView, as the layout declares;
        // otherwise the cast throws during construction.
        super(bindingComponent, root, 0
            , (com.lanrevel.live.widget.CountDownRing) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after the root's tag is cleared, so the view maps
        // back to this binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
