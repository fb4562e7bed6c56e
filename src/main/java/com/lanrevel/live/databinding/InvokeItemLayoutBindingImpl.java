/*
 * Concrete binding for the invoke item layout. It finds eight named views once, in the
 * constructor, and leaves them unchanged afterwards. The id table gives each view id a slot from 1
 * to 8. The private constructor casts those slots to ImageView, View, SimpleDraweeView,
 * ConstraintLayout, LinearLayout, RadioButton and two TextViews, and passes them to the superclass
 * in slot order. Slot 0 is the outer LinearLayout, kept privately. Its dirty flag is 1 after
 * invalidateAll and 0 after executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InvokeItemLayoutBindingImpl extends InvokeItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no child bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are fixed here and read by index below. For example, pay_select in slot 6 must be
        // a RadioButton, and tv_price in slot 8 a TextView.
        sViewsWithIds.put(com.lanrevel.live.R.id.coins_icon, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.flag, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.im_icon, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.inner_parent, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll_container, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.pay_select, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.reward_coin, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_price, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public InvokeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 slots: index 0 for the root and 1 to 8 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InvokeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order follows slot order, not layout nesting. inner_parent (slot 4) and
        // ll_container (slot 5) are inner views, while the root stays in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root while mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind finds it instead of mapping again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write consistent with hasPendingBindings and
                // executeBindings. requestRebind then schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending until the first rebind.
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
        // The local field count is 0, so no observed change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are bound to these views, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
