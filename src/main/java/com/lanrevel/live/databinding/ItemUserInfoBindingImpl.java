/*
 * Builds the sixteen-view binding: mapBindings walks the root once and places each view whose id
 * appears in sViewsWithIds into its slot of a 17-entry array, with the root in slot 0. The private
 * constructor hands those slots to the parent in field order, keeps the root separately and
 * schedules a first rebind. With no variables or observed fields, the dirty flag only goes from
 * set to cleared.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemUserInfoBindingImpl extends ItemUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs one view id with one slot, slots 1 to 16 each appearing once, and the
        // constructor below reads the views back by these numbers.
        sViewsWithIds.put(2131297619, 1);
        sViewsWithIds.put(2131296519, 2);
        sViewsWithIds.put(2131298174, 3);
        sViewsWithIds.put(2131296523, 4);
        sViewsWithIds.put(2131296525, 5);
        sViewsWithIds.put(2131296524, 6);
        sViewsWithIds.put(2131296520, 7);
        sViewsWithIds.put(2131296522, 8);
        sViewsWithIds.put(2131297503, 9);
        sViewsWithIds.put(2131296516, 10);
        sViewsWithIds.put(2131296517, 11);
        sViewsWithIds.put(2131296518, 12);
        sViewsWithIds.put(2131296792, 13);
        sViewsWithIds.put(2131297295, 14);
        sViewsWithIds.put(2131297193, 15);
        sViewsWithIds.put(2131298161, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus sixteen mapped ids; any lower count leaves no room for slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (SimpleDraweeView) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[5]
            , (Button) bindings[13]
            , (ImageView) bindings[15]
            , (ConstraintLayout) bindings[14]
            , (LinearLayout) bindings[9]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root view, so the layout's root must be a ConstraintLayout or this cast
        // throws ClassCastException.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any set bit counts as pending; after construction the value is 1 until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored for any id, and the method returns true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever triggers a rebind.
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
