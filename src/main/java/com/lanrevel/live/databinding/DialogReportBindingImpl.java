/*
 * Builds the dialog_report binding by collecting fifteen views in one pass over the inflated tree
 * and passing fourteen of them to the base class, while the root LinearLayout stays private. The
 * binding has no variables or observed fields, so its only state is mDirtyFlags: the constructor
 * ends in invalidateAll, requestRebind later runs executeBindings, and that run resets the flags
 * so hasPendingBindings returns false.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogReportBindingImpl extends DialogReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot its view takes in the bindings array, starting at 1 because slot 0
        // is the root; for example view_report maps to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.cancel, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.et, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_avatar, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll1, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll2, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll3, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.ll4, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.rb1, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.rb2, 9);
        sViewsWithIds.put(com.lanrevel.live.R.id.rb3, 10);
        sViewsWithIds.put(com.lanrevel.live.R.id.rb4, 11);
        sViewsWithIds.put(com.lanrevel.live.R.id.text_size, 12);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_id, 13);
        sViewsWithIds.put(com.lanrevel.live.R.id.view_report, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public DialogReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 15 is the fourteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are cast in ascending order to match the base constructor's parameters;
        // bindings[3] must be a SimpleDraweeView, [4] to [7] LinearLayouts and [8] to [11]
        // RadioButtons.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // A root of any type other than LinearLayout makes this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, overwriting whatever flags remain; before the first call the
                // field held -1L.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after leaving the lock, so the scheduling call does not run
        // while holding it.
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
        // Returns false because no observable is registered, so nothing here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
