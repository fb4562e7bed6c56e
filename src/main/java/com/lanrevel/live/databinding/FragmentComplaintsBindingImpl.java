/*
 * Concrete binding for fragment_complaints that only collects views. mapBindings walks the root
 * and fills a twenty-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 19 hold the
 * views whose ids sViewsWithIds lists. The constructor hands those slots to the abstract class by
 * cast and then tags the root. With no includes, variables or observed fields, the dirty flag
 * tracks only a single invalidation, and executeBindings writes nothing to the views.
 */
package com.lanrevel.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;

public class FragmentComplaintsBindingImpl extends FragmentComplaintsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is null because the layout has no included layouts to bind.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index is the slot that mapBindings writes that view into, and every index must stay
        // below the array size of 20 passed in the constructor.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.divider1, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.rgOptions, 7);
        sViewsWithIds.put(R.id.rb_option1, 8);
        sViewsWithIds.put(R.id.rb_option2, 9);
        sViewsWithIds.put(R.id.rb_option3, 10);
        sViewsWithIds.put(R.id.rb_option4, 11);
        sViewsWithIds.put(R.id.rb_option5, 12);
        sViewsWithIds.put(R.id.rb_option6, 13);
        sViewsWithIds.put(R.id.rb_option7, 14);
        sViewsWithIds.put(R.id.etInput, 15);
        sViewsWithIds.put(R.id.tvCount, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.tvSubmit, 18);
        sViewsWithIds.put(R.id.tvCancel, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentComplaintsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentComplaintsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is observed. Slots are picked per
        // field: for example, divider comes from slot 17 and divider1 from slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view. setRootTag then associates this binding with
        // root, so a later bind() on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with flag 0 and asks for a rebind;
                // executeBindings will simply clear the flag again.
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
        // Accepts every id and value without storing anything, and returns true in each case.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no case labels, so every local field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
