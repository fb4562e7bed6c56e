/*
 * Builds the video item binding from a view tree with a ConstraintLayout root and four mapped
 * children. The constructor stores each child by slot, tags the root with this binding and marks
 * it dirty. The dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it. No variables are bound.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemDetailVideoBindingImpl extends ItemDetailVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the constructor casts: 1 gives ivBg, 2 gives ivLock, 3 gives
        // ivPlay and 4 gives tvVip.
        sViewsWithIds.put(2131297192, 1);
        sViewsWithIds.put(2131297222, 2);
        sViewsWithIds.put(2131297229, 3);
        sViewsWithIds.put(2131298223, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDetailVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is slot 0 for the root plus the four slots from the table, so the highest index used
        // is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDetailVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's own tag so the binding tag set on the next line is the only tag the
        // root carries.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Because executeBindings only resets the flag, the scheduled
        // pass changes no views.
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
            // Accepts any id and returns true without storing anything, since this layout declares
            // no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
