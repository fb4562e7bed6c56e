/*
 * Concrete binding for fragment_videos. A static table maps each view id to an array slot, and the
 * public constructor walks the inflated tree once to fill that array. The private constructor then
 * hands the slots to the parent's fields. The layout binds no variables or observables, so the
 * dirty-flag cycle only schedules one pass after construction, and executeBindings merely clears
 * the flag.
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

public class FragmentVideosBindingImpl extends FragmentVideosBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings has no nested bindings to create.
    sIncludes = null;
    // Slot 0 is kept for the layout root, so the nine ids take slots 1 to 9 and the array built by
    // mapBindings needs 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPublicLabel, 1);
    sViewsWithIds.put(R.id.tvPublicMore, 2);
    sViewsWithIds.put(R.id.rvPublicVideo, 3);
    sViewsWithIds.put(R.id.tvPrivateLabel, 4);
    sViewsWithIds.put(R.id.tvPrivateMore, 5);
    sViewsWithIds.put(R.id.rvPrivateVideo, 6);
    sViewsWithIds.put(R.id.tvOncamLabel, 7);
    sViewsWithIds.put(R.id.tvOncamMore, 8);
    sViewsWithIds.put(R.id.rvOncam, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so hasPendingBindings reports true even before invalidateAll narrows it to bit 0.
   */
  private long mDirtyFlags = -1;

  public FragmentVideosBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings visits the tree once and stores each view at its table slot; for example,
    // R.id.rvOncam lands in bindings[9].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentVideosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent constructor, not slot order, so rvOncam comes from
    // slot 9 and tvPublicLabel from slot 1.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root, which was consumed during mapping.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and cleared under this same lock in hasPendingBindings and
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it now, so repeated calls before
    // the next frame collapse into one pass.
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
    // No variables exist here, so nothing is stored and every id, known or not, yields true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: no observable fields are registered, so no field change can mark this binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; with no binding expressions there are no view updates to apply.
      mDirtyFlags = 0;
    }
  }
}
