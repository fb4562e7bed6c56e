/*
 * Concrete fragment_live binding, which owns three included child bindings and drives them as one.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding first. Each then repeats the step on the connecting, conversation and waiting children,
 * always in that order. mDirtyFlags keeps bits 0x1, 0x2 and 0x4 for observable local fields 0 to
 * 2, and 0x8 for a full rebind.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The view in slot 0 contains three includes, bound into slots 1, 2 and 3 from the listed
        // layouts in that order. The names, slot numbers and layout ids must line up position by
        // position.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_connecting", "fragment_conversation", "fragment_waiting"},
            new int[] {1, 2, 3},
            new int[] {com.lanrevel.live.R.layout.fragment_connecting,
                com.lanrevel.live.R.layout.fragment_conversation,
                com.lanrevel.live.R.layout.fragment_waiting});
        sViewsWithIds = null;
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots: slot 0 holds the root ConstraintLayout and slots 1 to 3 hold the included
        // bindings declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 3 matches the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanrevel.live.databinding.FragmentConnectingBinding) bindings[1]
            , (com.lanrevel.live.databinding.FragmentConversationBinding) bindings[2]
            , (com.lanrevel.live.databinding.FragmentWaitingBinding) bindings[3]
            );
        this.clRootView.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.connectingLayout);
        setContainedBinding(this.conversationLayout);
        setContainedBinding(this.waitingLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, 0x8, and drops any field bits. It then
                // invalidates each child before scheduling a single rebind.
                mDirtyFlags = 0x8L;
        }
        connectingLayout.invalidateAll();
        conversationLayout.invalidateAll();
        waitingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole layout pending, even when this binding's own
        // flags are zero.
        if (connectingLayout.hasPendingBindings()) {
            return true;
        }
        if (conversationLayout.hasPendingBindings()) {
            return true;
        }
        if (waitingLayout.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layouts the same owner, so they observe data on the same lifecycle as
        // this binding.
        connectingLayout.setLifecycleOwner(lifecycleOwner);
        conversationLayout.setLifecycleOwner(lifecycleOwner);
        waitingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change (BR._all) marks field 0 dirty: flags 0x0 become 0x1
                // and true is returned. Any other fieldId returns false and leaves the flags
                // unchanged.
                if (fieldId == com.lanrevel.live.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == com.lanrevel.live.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == com.lanrevel.live.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        // An unknown local field id reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit before the children run, so a change arriving during their
            // execution sets new bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work now, in the same fixed order used elsewhere.
        executeBindingsOn(connectingLayout);
        executeBindingsOn(conversationLayout);
        executeBindingsOn(waitingLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x8L;
}
