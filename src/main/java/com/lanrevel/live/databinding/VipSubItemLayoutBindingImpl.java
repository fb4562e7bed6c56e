/*
 * Fills the VIP subscription item binding from an eleven-slot array. The static table places ten
 * view ids in slots 1 to 10, and slot 0 is the root LinearLayout. The public constructor collects
 * the views, and the private one casts each slot to its own view type in the order the base
 * constructor expects. There are no variables, so the only state is a dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VipSubItemLayoutBindingImpl extends VipSubItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers decide each view's argument position and cast; for example, parent in
        // slot 6 is cast to CardView and b_top in slot 2 to ConstraintLayout.
        sViewsWithIds.put(com.lanrevel.live.R.id.b_bottom, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.b_top, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.n_discount, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.n_months, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.new_price, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.parent, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.total_price, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_add_coin, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.vip_trial_days, 9);
        sViewsWithIds.put(com.lanrevel.live.R.id.vip_trial_ll, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public VipSubItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 11 is the root plus ten id-mapped views, which are indices 0 to 10; a new id
        // entry would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VipSubItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so that a lookup from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, and it marks all views stale before requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The constructor's -1L and invalidateAll's 0x1L both read as pending until
            // executeBindings writes zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so the value is ignored and true is returned for
            // every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is registered and nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so a rebind only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
