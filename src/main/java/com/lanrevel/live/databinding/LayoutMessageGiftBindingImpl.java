/*
 * Concrete binding for the message gift layout. The static table maps seven child ids to slots 1
 * to 7 of an eight-entry bindings array, and slot 0 holds the root frame. The public constructor
 * has the base class fill that array from the inflated root. The private constructor casts each
 * slot to the view type the superclass expects and passes them in the superclass's alphabetical
 * order. No variables are declared, so the dirty flag only records that one pass of
 * executeBindings, which only clears it, is still owed.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class LayoutMessageGiftBindingImpl extends LayoutMessageGiftBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_container, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    // Slot numbers follow the order in the layout, not the order of the superclass parameters;
    // btm_layout at slot 4 feeds the first argument, btmLayout.
    sViewsWithIds.put(R.id.btm_layout, 4);
    sViewsWithIds.put(R.id.tvCoins, 5);
    sViewsWithIds.put(R.id.btnRecharge, 6);
    sViewsWithIds.put(R.id.fmtContainer, 7);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMessageGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 is the root plus the seven ids above; a slot without a matching view would leave a
    // null for its cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutMessageGiftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.FrameLayout) bindings[0]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (com.lanrevel.live.widget.rtlviewpager.RtlViewPager) bindings[3]
      );
    this.giftRootLayout.setTag(null);
    setRootTag(root);
    // Setting the flag to 1 and requesting a rebind marks one binding pass as pending after
    // construction.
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
      // Clearing the flag is the whole pass, since no view properties are bound from variables
      // here.
      mDirtyFlags = 0;
    }
  }
}
