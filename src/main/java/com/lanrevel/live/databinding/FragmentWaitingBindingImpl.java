/*
 * Concrete binding for fragment_waiting. A static id-to-slot table lets the public constructor
 * fill a six-entry array in one tree walk. The private constructor casts each slot to its view
 * type for the parent fields and keeps the root ConstraintLayout itself. With no variables or
 * observables, construction schedules one pass, and executeBindings only clears the dirty flag.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class FragmentWaitingBindingImpl extends FragmentWaitingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, so the five ids occupy slots 1 to 5, which is why mapBindings is asked
    // for 6 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.waiting_iv_bg, 1);
    sViewsWithIds.put(R.id.sv, 2);
    sViewsWithIds.put(R.id.sv_image, 3);
    sViewsWithIds.put(R.id.waiting_iv_avatar, 4);
    sViewsWithIds.put(R.id.guideline, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so a pending pass is reported before invalidateAll sets just bit 0.
   */
  private long mDirtyFlags = -1;

  public FragmentWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // For example, R.id.guideline maps to slot 5, and bindings[5] becomes the guideline field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentWaitingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order: guideline comes from slot 5, and
    // waitingIvBg from slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (com.lanrevel.live.widget.NoFocusScrollView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the layout tag the mapper read from the root.
    this.mboundView0.setTag(null);
    // Records this binding on the root so it can be retrieved from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The same lock guards reads in hasPendingBindings and the reset in executeBindings.
        mDirtyFlags = 0x1L;
    }
    // The pass is scheduled, not run inline, so several invalidations before the next frame lead
    // to one executeBindings.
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
    // Nothing is stored for any id, and true is returned regardless.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
