/*
 * Concrete binding for fragment_billing_detail that wires its views into the abstract binding's
 * fields and forwards rebinding to the included title layout. mapBindings fills a five-slot array:
 * slot 0 holds the root ConstraintLayout, slot 1 the included layout_default_title binding, and
 * slots 2 to 4 the views listed in sViewsWithIds. The included binding is observed as local field
 * 0, and mDirtyFlags records changes until executeBindings clears it and runs the child's
 * bindings.
 */
package com.lanrevel.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.BR;
import com.lanrevel.live.R;

public class FragmentBillingDetailBindingImpl extends FragmentBillingDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five matches the array size given to mapBindings, and the include entry says the view at
        // slot 0 holds layout_default_title, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_title"},
            new int[] {1},
            new int[] {R.layout.layout_default_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headSpace, 2);
        sViewsWithIds.put(R.id.headview, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBillingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBillingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which covers the included title binding watched through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Space) bindings[2]
            , (com.lanrevel.live.widget.customtab.SlidingTabLayout) bindings[3]
            , (com.lanrevel.live.databinding.LayoutDefaultTitleBinding) bindings[1]
            , (com.lanrevel.live.widget.rtlviewpager.RtlViewPager) bindings[4]
            );
        // Registers this binding as the container of the title binding, so the child's rebind
        // requests are routed through this parent.
        setContainedBinding(this.layoutDefaultTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so a later bind() on the same root returns
        // it instead of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, replacing the all-ones initial value; the child is invalidated
                // separately, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        layoutDefaultTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, so the result is true if either
        // binding is dirty.
        if (layoutDefaultTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultTitle((com.lanrevel.live.databinding.LayoutDefaultTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultTitle(LayoutDefaultTitleBinding LayoutDefaultTitle, int fieldId) {
        // Only a change to all properties of the child sets flag 0; any other field id is reported
        // as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change that arrives
            // during executeBindingsOn sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDefaultTitle);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
