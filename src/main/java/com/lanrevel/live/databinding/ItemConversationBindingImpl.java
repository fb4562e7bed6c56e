/*
 * Binds the conversation row layout to its typed views. A static table gives each view with an id
 * a slot, and the constructor fills an array of those views from the inflated tree and passes them
 * to the superclass. The flag methods run the rebind cycle: invalidateAll sets the flag and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. With no
 * variables or observable fields, a rebind only clears the pending flag and never writes to a
 * view.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemConversationBindingImpl extends ItemConversationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array; slot 0 is the root, so the ids
        // take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrevel.live.R.id.icon, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_vip, 2);
        sViewsWithIds.put(com.lanrevel.live.R.id.last_message, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.message_time, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.online_status, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.un_read_count, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.user_name, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public ItemConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Array length 8 is the root slot plus seven ids, so slot 7 is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order must follow the slots: R.id.last_message is slot 3, so bindings[3]
        // becomes a TextView. A view of another type in the layout fails its cast, and the 0 says
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the view can later be resolved back to it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1, which had every bit set, with the single bind-all bit;
                // both are non-zero, so a rebind is pending either way.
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
            // Returns true for any id and stores nothing, since no variable field exists here.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings is false afterwards until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x1L;
}
