/*
 * Concrete binding for the recharge request message item. The static table places eight child ids
 * in slots 1 to 8 of a nine-entry array, with the root ConstraintLayout in slot 0. The public
 * constructor has the base class scan the root into that array. The private constructor casts each
 * slot and passes the views in the superclass's alphabetical order. No variables or observable
 * fields exist, so binding work is limited to a dirty flag. invalidateAll sets that flag and
 * schedules a rebind, and executeBindings resets it to zero.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class MessageAdapterAskRechargeBindingImpl extends MessageAdapterAskRechargeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvContent, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.tvRechargeTitle, 3);
    sViewsWithIds.put(R.id.tvPrice, 4);
    sViewsWithIds.put(R.id.tvAnchorName, 5);
    sViewsWithIds.put(R.id.ivGems, 6);
    sViewsWithIds.put(R.id.tvGemsCount, 7);
    // btnSend is given slot 8, the last one, but it is the first superclass argument because the
    // parameters are sorted by name.
    sViewsWithIds.put(R.id.btnSend, 8);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public MessageAdapterAskRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 9 is the root plus eight ids, so slots 0 to 8 are valid indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MessageAdapterAskRechargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the root tag that located clRoot during mapping, then registers this binding on the
    // root through setRootTag.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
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
      // Only resets the flag; the item's content is not set by this binding and has to be set
      // through its fields.
      mDirtyFlags = 0;
    }
  }
}
