/*
 * Builds the six-view binding from a FrameLayout root: mapBindings fills a 7-entry array with the
 * root in slot 0 and six mapped views in slots 1 to 6. The private constructor passes the mapped
 * views to the parent in field order, keeps the root in mboundView0 and schedules a first rebind.
 * No variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class LayoutAnchorVideoLockedBindingImpl extends LayoutAnchorVideoLockedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297192, 1);
        sViewsWithIds.put(2131297315, 2);
        // This slot uses R.id.text from the R class imported above, while the other five puts use
        // integer ids.
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(2131297309, 4);
        sViewsWithIds.put(2131297247, 5);
        sViewsWithIds.put(2131298223, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutAnchorVideoLockedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six mapped ids, so it must exceed the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutAnchorVideoLockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit, then requests the rebind after leaving the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings clears the flag.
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
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
