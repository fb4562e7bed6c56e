/*
 * Concrete binding for the discovery layout, with a ConstraintLayout root, five identified
 * children, no variables and no observed fields. mapBindings fills six slots. The private
 * constructor casts slots 1 to 5 into the base fields and keeps slot 0 as the root. After
 * construction, the dirty flags are the only state: invalidateAll sets them and executeBindings
 * clears them.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.module.discover.tab.HomeTabLayout;
import com.youth.banner.Banner;

public class FragmentDiscoveryBindingImpl extends FragmentDiscoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers drive the constructor's casts: slot 1 becomes headView, 2
        // motionContainer, 3 banner, 4 frContainer, and 5 homeTab.
        sViewsWithIds.put(2131297124, 1);
        sViewsWithIds.put(2131297517, 2);
        sViewsWithIds.put(2131296748, 3);
        sViewsWithIds.put(2131297085, 4);
        sViewsWithIds.put(2131297133, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reports no change for any id.
        super(bindingComponent, root, 0
            , (Banner) bindings[3]
            , (FrameLayout) bindings[4]
            , (Space) bindings[1]
            , (HomeTabLayout) bindings[5]
            , (MotionLayout) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's inflated tag, and setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the single bit 0x1 and then schedules a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true, though nothing is stored.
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
            // No expressions are bound, so executing only clears the flags and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
