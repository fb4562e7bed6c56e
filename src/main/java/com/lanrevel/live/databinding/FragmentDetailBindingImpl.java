/*
 * Concrete binding for the detail layout. mapBindings fills 17 slots, and the private constructor
 * casts each slot into a base field and registers the included header as a contained binding.
 * Every dirty-state method also acts on the header: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to it, so the two rebind as a pair. A header
 * change reported through onFieldChange sets flag 0x1, while invalidateAll sets 0x2.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentDetailBindingImpl extends FragmentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 matches the slot count passed to mapBindings, covering slots 0 through 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Inside the view in slot 0, the include tagged header_detail fills slot 1 with the given
        // layout id. The constructor casts that slot to HeaderDetailBinding.
        sIncludes.setIncludes(0, 
            new String[] {"header_detail"},
            new int[] {1},
            new int[] {2131493072});
        sViewsWithIds = new SparseIntArray();
        // Each put routes the view with that id to a slot, and the constructor's casts read those
        // slots. For example, slot 2 becomes viewTop and slot 15 becomes callLottie, so the ids
        // and casts must change together.
        sViewsWithIds.put(2131298296, 2);
        sViewsWithIds.put(2131296867, 3);
        sViewsWithIds.put(2131298275, 4);
        sViewsWithIds.put(2131298286, 5);
        sViewsWithIds.put(2131297126, 6);
        sViewsWithIds.put(2131297188, 7);
        sViewsWithIds.put(2131298184, 8);
        sViewsWithIds.put(2131297290, 9);
        sViewsWithIds.put(2131297184, 10);
        sViewsWithIds.put(2131298130, 11);
        sViewsWithIds.put(2131297171, 12);
        sViewsWithIds.put(2131298285, 13);
        sViewsWithIds.put(2131298302, 14);
        sViewsWithIds.put(2131296810, 15);
        sViewsWithIds.put(2131298221, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once and fills slots 0 to 16, which the private constructor then
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the header, which onFieldChange routes to
        // onChangeHeader.
        super(bindingComponent, root, 1
            , (LottieAnimationView) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (HeaderDetailBinding) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (Space) bindings[12]
            , (ImageView) bindings[10]
            , (SimpleDraweeView) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[14]
            );
        // Marks the header as contained in this binding, so its rebind requests are passed up here
        // instead of being scheduled separately.
        setContainedBinding(this.header);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with the rebind-everything bit 0x2, then invalidates the
                // header too, so neither keeps stale state.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since the header only runs from this
        // binding's executeBindings.
        if (header.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((HeaderDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HeaderDetailBinding HeaderDetail, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the header bit, and returning true tells ViewDataBinding a rebind is
                    // needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle as this one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock before the header runs, so a change arriving during its
        // execution sets a fresh flag instead of being lost.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
