/*
 * Concrete binding for fragment_face. It also owns two included-layout bindings and forwards its
 * lifecycle and binding calls to them. mapBindings fills a sixteen-slot array: the root at 0, the
 * included bindings at 2 and 10 from sIncludes, and the id'd views at the remaining indices from
 * sViewsWithIds. The dirty flags use three bits: 0x1 and 0x2 for the two observed local fields and
 * 0x4 for a full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this object first and then on cover and loading.
 */
package com.lanrevel.live.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFaceBindingImpl extends FragmentFaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 matches the size of the bindings array. Index 0 in setIncludes means both includes
        // sit directly under the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // These are parallel arrays. layout_face_cover goes to slot 2 and layout_face_loading to
        // slot 10, which the constructor casts to LayoutFaceCoverBinding and
        // LayoutFaceLoadingBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_face_cover", "layout_face_loading"},
            new int[] {2, 10},
            new int[] {com.lanrevel.live.R.layout.layout_face_cover,
                com.lanrevel.live.R.layout.layout_face_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 10 are skipped here because the includes fill them. For example, camera_mask
        // takes 1 and cover_vip takes 3.
        sViewsWithIds.put(com.lanrevel.live.R.id.camera_mask, 1);
        sViewsWithIds.put(com.lanrevel.live.R.id.cover_vip, 3);
        sViewsWithIds.put(com.lanrevel.live.R.id.cover_vip_left, 4);
        sViewsWithIds.put(com.lanrevel.live.R.id.empty, 5);
        sViewsWithIds.put(com.lanrevel.live.R.id.fl, 6);
        sViewsWithIds.put(com.lanrevel.live.R.id.ic_vip_left, 7);
        sViewsWithIds.put(com.lanrevel.live.R.id.iv_self_vip, 8);
        sViewsWithIds.put(com.lanrevel.live.R.id.left_heart, 9);
        sViewsWithIds.put(com.lanrevel.live.R.id.match_video, 11);
        sViewsWithIds.put(com.lanrevel.live.R.id.no_sound_left, 12);
        sViewsWithIds.put(com.lanrevel.live.R.id.right_heart, 13);
        sViewsWithIds.put(com.lanrevel.live.R.id.tv_leave, 14);
        sViewsWithIds.put(com.lanrevel.live.R.id.video_layout_container, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public FragmentFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 16 slots: the root, thirteen id'd views and two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local fields are tracked, which is why onFieldChange handles ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (com.lanrevel.live.databinding.LayoutFaceCoverBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.lanrevel.live.module.faceu.view.FaceLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.lanrevel.live.databinding.LayoutFaceLoadingBinding) bindings[10]
            , (com.lanrevel.live.module.faceu.player.ShowVideoWrapPlayer) bindings[11]
            , (android.view.View) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child, so rebind requests from cover or loading are
        // routed through this binding.
        setContainedBinding(this.cover);
        setContainedBinding(this.loading);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the bindAll bit 0x4, then invalidates each include so their own state
                // is marked dirty too.
                mDirtyFlags = 0x4L;
        }
        cover.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are zero.
        if (cover.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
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
        // The included bindings get the same owner, so their lifecycle-aware observation follows
        // the owner passed in here.
        super.setLifecycleOwner(lifecycleOwner);
        cover.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // BR._all means every property of the observed object changed. Only that id marks
                // field 0 dirty with bit 0x1 and returns true; any other field id returns false.
                if (fieldId == com.lanrevel.live.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // Same rule for local field 1, which is marked with bit 0x2.
                if (fieldId == com.lanrevel.live.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all three bits before running each include's pending bindings, cover first
            // and then loading.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cover);
        executeBindingsOn(loading);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private static final long mDirtyFlag_bindAll = 0x4L;
}
