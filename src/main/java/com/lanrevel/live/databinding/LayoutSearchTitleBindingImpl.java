/*
 * Concrete binding for the search title layout. The static id table gives the container, icon,
 * input, delete and cancel views slots 1 to 5, and the root top row takes slot 0. The public
 * constructor has the base class collect these views into a six-entry array from the root. The
 * private constructor casts each slot and passes them to the superclass in its own parameter
 * order. There are no variables or observed fields, so the only state is a dirty flag:
 * invalidateAll sets it, and executeBindings clears it.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class LayoutSearchTitleBindingImpl extends LayoutSearchTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.search_container, 1);
    sViewsWithIds.put(R.id.ic1, 2);
    // search_input takes slot 3, which the private constructor casts to EditText for the
    // searchInput field.
    sViewsWithIds.put(R.id.search_input, 3);
    sViewsWithIds.put(R.id.search_delete, 4);
    sViewsWithIds.put(R.id.search_cancel, 5);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutSearchTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 6 is the root slot plus the five ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutSearchTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.EditText) bindings[3]
      , (android.widget.LinearLayout) bindings[0]
      );
    // The root's tag was needed to find it during mapping and is cleared here; setRootTag then
    // links the root view back to this binding.
    this.searchTop.setTag(null);
    setRootTag(root);
    // Runs last so the flag is reset from all ones to 1 after every field is assigned.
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
      // True from construction until the first executeBindings call sets the flag to 0.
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
