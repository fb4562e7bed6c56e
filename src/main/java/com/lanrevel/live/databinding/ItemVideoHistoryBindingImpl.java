/*
 * Builds the seven-view binding: mapBindings fills a 7-entry array with the root in slot 0 and six
 * mapped views in slots 1 to 6. Unlike the other bindings here, it keeps no separate root field
 * and passes the root itself to the parent as contentView. It then schedules a first rebind, which
 * only clears the dirty flag because no variables are declared.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemVideoHistoryBindingImpl extends ItemVideoHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six ids go to slots 1 to 6, and the constructor reads each view back by its slot number.
        sViewsWithIds.put(2131297681, 1);
        sViewsWithIds.put(2131297579, 2);
        sViewsWithIds.put(2131298241, 3);
        sViewsWithIds.put(2131298267, 4);
        sViewsWithIds.put(2131297259, 5);
        sViewsWithIds.put(2131297247, 6);
    }

    public ItemVideoHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVideoHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (RoundedImageView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // contentView is the root, so its tag is cleared here in place of a separate root field.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit and schedules a rebind once the lock is released.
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
        // Returns false for every field, as no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
