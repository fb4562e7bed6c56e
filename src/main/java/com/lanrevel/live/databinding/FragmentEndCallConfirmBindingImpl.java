/*
 * Concrete binding for the end-call confirmation layout, with a ConstraintLayout root and thirteen
 * identified children, no variables and no observed fields. mapBindings fills fourteen slots. The
 * private constructor casts slots 1 to 13 into the base fields and keeps slot 0 as the root. After
 * that, invalidateAll sets the dirty flags and executeBindings only clears them.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentEndCallConfirmBindingImpl extends FragmentEndCallConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers drive the constructor's casts: 1 bg, 3 complete, 4 tvUserId, 5 and 6 the
        // duration title and value, 7 and 8 call cost, 9 and 10 gift cost, 11 and 12 balance, and
        // 13 btnConfirm.
        sViewsWithIds.put(2131296764, 1);
        // This id is read from the R class imported from androidx.media rather than being a
        // literal. Slot 2 becomes the icon field.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(2131296900, 3);
        sViewsWithIds.put(2131298219, 4);
        sViewsWithIds.put(2131298155, 5);
        sViewsWithIds.put(2131298154, 6);
        sViewsWithIds.put(2131298138, 7);
        sViewsWithIds.put(2131298137, 8);
        sViewsWithIds.put(2131298167, 9);
        sViewsWithIds.put(2131298166, 10);
        sViewsWithIds.put(2131298135, 11);
        sViewsWithIds.put(2131298134, 12);
        sViewsWithIds.put(2131296795, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEndCallConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEndCallConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which returns false for every id.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (Button) bindings[13]
            , (LottieAnimationView) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (AppCompatTextView) bindings[12]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's inflated tag before setRootTag attaches this binding.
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
        // Returns true for any variable id, storing nothing.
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
            // No expressions are bound, so clearing the flags is the whole execution.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
