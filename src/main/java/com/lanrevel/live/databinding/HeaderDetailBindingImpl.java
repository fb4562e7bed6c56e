/*
 * Concrete binding for header_detail. A static table gives each of 25 view ids a slot from 1 to
 * 25, and the public constructor fills a 26-entry array in one walk of the inflated tree. The root
 * ObservableScrollView occupies slot 0 and doubles as the nsvHeader field, so no separate root
 * field is kept. The private constructor casts every slot to its view type in the parent
 * constructor's argument order. With no variables or observables, the binding schedules a single
 * pass after construction, and executeBindings only clears the dirty flag.
 */
package com.lanrevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public class HeaderDetailBindingImpl extends HeaderDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the table below, starting at 1 because slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.shadow1, 2);
    sViewsWithIds.put(R.id.shadow3, 3);
    sViewsWithIds.put(R.id.clInfo, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.ivVip, 6);
    sViewsWithIds.put(R.id.tvAge, 7);
    sViewsWithIds.put(R.id.tvId, 8);
    sViewsWithIds.put(R.id.ivPrice, 9);
    sViewsWithIds.put(R.id.tvPrice, 10);
    sViewsWithIds.put(R.id.llAnchorOnline, 11);
    sViewsWithIds.put(R.id.ivAnchorOnline, 12);
    sViewsWithIds.put(R.id.tvAnchorOnline, 13);
    sViewsWithIds.put(R.id.tvCountry, 14);
    sViewsWithIds.put(R.id.tvBannerIndicator, 15);
    sViewsWithIds.put(R.id.anchor, 16);
    sViewsWithIds.put(R.id.tvFollow, 17);
    sViewsWithIds.put(R.id.tvAboutLabel, 18);
    sViewsWithIds.put(R.id.tvAbout, 19);
    sViewsWithIds.put(R.id.tvTitleLanguage, 20);
    sViewsWithIds.put(R.id.fblLanguage, 21);
    sViewsWithIds.put(R.id.tvFavouriteLabel, 22);
    sViewsWithIds.put(R.id.fblFavourite, 23);
    sViewsWithIds.put(R.id.flAdContainer, 24);
    sViewsWithIds.put(R.id.frContainer, 25);
  }

  /**
   * Starts at -1 so hasPendingBindings is true from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public HeaderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 26 is the root plus the 25 ids in the table; a smaller size would leave no
    // slot for the highest id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private HeaderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor, not slot order. For example, fblFavourite is fourth
    // but comes from slot 23, and nsvHeader is taken from slot 0, the root.
    super(bindingComponent, root, 0
        , (android.widget.Space) bindings[16]
        , (com.youth.banner.Banner) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.flexbox.FlexboxLayout) bindings[23]
        , (com.google.android.flexbox.FlexboxLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[24]
        , (android.widget.FrameLayout) bindings[25]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (com.lanrevel.live.module.detail.view.ObservableScrollView) bindings[0]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (com.lanrevel.live.module.detail.view.FollowingView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[20]
        );
    // nsvHeader is the root here, so this clears the layout tag the mapper read on it.
    this.nsvHeader.setTag(null);
    // Stores this binding on the root so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the flags to bit 0 under the lock that hasPendingBindings and executeBindings
        // also take.
        mDirtyFlags = 0x1L;
    }
    // Schedules rather than runs the pass, so repeated calls before the next frame merge into one.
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
    // Holds no variables; any id returns true without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so this never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the entire pass, since no expressions target these views.
      mDirtyFlags = 0;
    }
  }
}
