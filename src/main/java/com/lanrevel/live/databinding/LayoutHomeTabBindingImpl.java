/*
 * Concrete binding for the home tab layout. A static table gives each child with an id a slot in
 * the bindings array. The public constructor has the base class scan the root into that array, and
 * the private constructor casts the slots to the typed views the superclass expects. A single
 * dirty flag records whether a rebind is pending. The layout declares no variables or observed
 * fields, so executing bindings only clears that flag.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class LayoutHomeTabBindingImpl extends LayoutHomeTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 belongs to the root header, so ids start at 1; for example, the shadow view lands in
    // bindings[1] and is passed as the shadow argument.
    sViewsWithIds.put(R.id.shadow, 1);
    sViewsWithIds.put(R.id.recycle_view, 2);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutHomeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 3 covers the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutHomeTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.view.View) bindings[1]
      );
    // Clears the tag that located the root during mapping; setRootTag then stores this binding on
    // the root view so it can be found from the view.
    this.header.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
      // Any non-zero value, including the initial all-ones value, counts as pending.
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
