/*
 * Builds the rating_dialog binding from an inflated tree whose root is a LinearLayout. One mapping
 * pass fills a 14-slot array; the private constructor casts slots 1 to 13 into the superclass
 * fields and keeps slot 0 as mboundView0, and then the whole binding is marked dirty. With no
 * variables or observed fields, executeBindings only clears the dirty flag, so the views keep
 * whatever the caller sets on them.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RatingDialogBindingImpl extends RatingDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the cast order in the private constructor. et at slot 1
        // feeds the EditText parameter, iv_close through iv_thumb at slots 2 to 9 feed the
        // ImageViews, and the four text ids at slots 10 to 13 feed the TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.et, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_close, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_hand, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_star1, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_star2, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_star3, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_star4, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_star5, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_thumb, 9);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_email, 10);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_submit, 11);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_tap, 12);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_title, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public RatingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 14 is one root slot plus the thirteen ids, so the largest index used, 13, stays in
        // bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RatingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Any non-zero value counts as pending, including the initial -1 before invalidateAll
            // runs.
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
            // Resetting under the lock that invalidateAll and hasPendingBindings also take keeps
            // the flag consistent across threads; there are no views to update afterwards.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
