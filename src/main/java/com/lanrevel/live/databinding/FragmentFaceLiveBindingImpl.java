/*
 * Implements the face-live binding as a thin parent over two included bindings. It maps the root
 * and both includes, registers them as contained bindings, and forwards invalidation, pending
 * checks, the lifecycle owner and rebind passes to both. It has no variables or expressions of its
 * own, so its dirty flags only record that a rebind is due. A change reported by either child sets
 * that child's flag and returns true, which makes the base class schedule a rebind; that rebind
 * then runs the children's pending bindings.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFaceLiveBindingImpl extends FragmentFaceLiveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root, whose includes fill slots 1 and 2 with the connect and
        // conversation layouts, in the same order as the layout id constants.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_face_connect", "fragment_conversation"},
            new int[] {1, 2},
            new int[] {2131493047,
                2131493041});
        sViewsWithIds = null;
    }
    /* flag mapping
        flag 0 (0x1L): conversationLayout
        flag 1 (0x2L): connectingLayout
        flag 2 (0x4L): invalidate all
    */
    private  long mDirtyFlags = -1L;

    public FragmentFaceLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFaceLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, final java.lang.Object[] bindings) {
        // Two local fields, one per child binding; their ids 0 and 1 are the localFieldId values
        // that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanrevel.live.databinding.FragmentFaceConnectBinding) bindings[1]
            , (com.lanrevel.live.databinding.FragmentConversationBinding) bindings[2]
            );
        this.clRootView.setTag(null);
        // Registering each child makes this binding the parent that the child's changes are
        // reported to.
        setContainedBinding(this.connectingLayout);
        setContainedBinding(this.conversationLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated first, so hasPendingBindings still reports them pending after
        // this binding's own flag is cleared.
        connectingLayout.invalidateAll();
        conversationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectingLayout.hasPendingBindings()) {
            return true;
        }
        if (conversationLayout.hasPendingBindings()) {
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
        // Children get the same owner, so their observers follow this screen's lifecycle.
        connectingLayout.setLifecycleOwner(lifecycleOwner);
        conversationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversationLayout((com.lanrevel.live.databinding.FragmentConversationBinding) object, fieldId);
            case 1 :
                return onChangeConnectingLayout((com.lanrevel.live.databinding.FragmentFaceConnectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConversationLayout(com.lanrevel.live.databinding.FragmentConversationBinding ConversationLayout, int fieldId) {
        // Only fieldId 0 dirties this binding; any other field change returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectingLayout(com.lanrevel.live.databinding.FragmentFaceConnectBinding ConnectingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since no binding here depends on them; the
        // children then run their own pending passes in this fixed order.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(connectingLayout);
        executeBindingsOn(conversationLayout);
    }
}
