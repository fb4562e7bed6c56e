/*
 * Finds the free-coins views by id when the layout is inflated or bound, and hands them to the
 * base class; no variables, expressions or listeners are bound. The root LinearLayout is kept
 * privately. The constructor's invalidateAll sets a flag that the first executeBindings pass
 * clears, and clearing it is the only work that pass does.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFreeCoinsBindingImpl extends FragmentFreeCoinsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id constants to bindings slots 1 to 5; slot 0 is the root, and each slot must
        // match the cast at the same index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296860, 1);
        sViewsWithIds.put(2131297248, 2);
        sViewsWithIds.put(2131297187, 3);
        sViewsWithIds.put(2131298319, 4);
        sViewsWithIds.put(2131298152, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private  long mDirtyFlags = -1L;

    public FragmentFreeCoinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the bindings array size: the root plus five children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFreeCoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, final java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found the root by its tag, so the tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag, set by invalidation and cleared by executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
