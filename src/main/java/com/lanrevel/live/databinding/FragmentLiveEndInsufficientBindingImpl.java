/*
 * Concrete binding for fragment_live_end_insufficient, whose bound views are a FrameLayout root
 * plus eight views found by id. The static table maps each view id to a slot, and mapBindings
 * fills a nine-slot array from the view tree. The constructor then hands slots 1 to 8 to the
 * parent's fields. Because the layout has no variables or observable fields, the dirty flag only
 * marks that a first, empty pass of executeBindings is pending.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLiveEndInsufficientBindingImpl extends FragmentLiveEndInsufficientBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot numbers in the bindings array. For example, the
        // view with id tv_count lands in bindings[6] and is passed on as tvCount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.btn_confirm, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_bg, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.rv_items, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_close, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_count, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_name, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_user_id, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public FragmentLiveEndInsufficientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots: slot 0 for the root FrameLayout plus one for each of the eight id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveEndInsufficientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's marker tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; 0x1 is the only bit this
                // binding uses.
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
        // With a local field count of 0 there are no observed fields, so every change notification
        // is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no view here receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
