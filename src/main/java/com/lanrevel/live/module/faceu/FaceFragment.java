/*
 * Drives a camera-backed matching screen: a start or leave click checks the network and camera
 * permission, shows a loading cover with several animations and asks the view model for a list of
 * match anchors. Two flags gate the hand-off. isFetchFinish is set when the list arrives and
 * isScaleViewShowed when the cover's circle animation ends, and addItems hides the cover and gives
 * the anchors to the FaceLayout only once both are true. A main-looper message with what 10006
 * opens the camera 1.5 seconds after onResume or addItems, and onPause removes it and stops the
 * camera. FaceLayout callbacks drive the empty state, the left VIP badge and the launch of the
 * live screen.
 */
package com.lanrevel.live.module.faceu;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.cameraview.CameraView;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.event.AccountEvent;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.app.event.UserIdentity;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.faceu.UserClickLikeResponse;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.databinding.FragmentFaceBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.module.faceu.view.FaceLayout;
import com.lanrevel.live.module.live.LiveActivity;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.ViewAnimator;
import com.lanrevel.live.util.ViewParentUtils;
import com.lanrevel.live.util.network.NetworkUtils;
import com.lanrevel.live.widget.MatchLoadingDrawable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FaceFragment extends BaseFragment<BaseMarker> implements FaceLayout.Callback2, EasyPermissions.PermissionCallbacks {
    /**
     * Looping drawable shown in loading.ivBg while the empty state searches; onEmpty replaces it,
     * and endSearchAnimation stops it and sets it to null.
     */
    public MatchLoadingDrawable matchDrawable;
    public FragmentFaceBinding fragmentFaceBinding;
    private CameraView mCameraView;
    public Handler handler;
    /**
     * Set when the cover circle animation ends and reset on each start; it is one of the two gates
     * checked in addItems.
     */
    private boolean isScaleViewShowed;
    /**
     * Set when any anchor response arrives, even an empty one, and reset on each start; it is the
     * other gate in addItems.
     */
    public boolean isFetchFinish;
    /**
     * True only during the synchronous call made by onStartClicked, so the cover transition is
     * animated there and instant on the leave path.
     */
    private boolean isStarting;
    /**
     * Latest non-empty anchor list; it is null after a start resets it or after an empty response.
     */
    public List<MatchAnchorItem> matchAnchorItems;
    /**
     * Set after a result for request 372 and cleared again on the next onResume.
     */
    public boolean continueMatch;
    public FaceViewModel faceViewModel;
    /**
     * Built once on the first start and reused by later starts; cancelled in stopCoverAnimations
     * and onPause.
     */
    public ObjectAnimator coverLabelAnimator;

    public static  FaceFragment newInstance() {
        return new FaceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentFaceBinding = FragmentFaceBinding.inflate(inflater, container, false);
        UiUtils.addStatusBarPadding(fragmentFaceBinding.loading.viewTop);
        return fragmentFaceBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Messages with what 10006 go to handleCameraMessage; Runnables posted with postDelayed
        // run directly on the main thread.
        handler = new Handler(Looper.getMainLooper(), this::handleCameraMessage);
        faceViewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(FaceViewModel.class);
        // The observer is tied to the view lifecycle, and a response whose items are null is
        // skipped, so onResponse always receives a list.
        faceViewModel.matchAnchorListLiveData.observe(getViewLifecycleOwner(), new Observer<ListItemData<MatchAnchorItem>>() {
            @Override
            public void onChanged(ListItemData<MatchAnchorItem> matchAnchorItemListItemData) {
                List<MatchAnchorItem> items = matchAnchorItemListItemData.getItems();
                if (items != null) {
                    onResponse(items);
                }
            }
        });
        // The balance result lands in limitTimesLiveData of the same view model, which is handed
        // to the layout below.
        faceViewModel.requestLimitApi();

        fragmentFaceBinding.fl.setFaceViewModel(faceViewModel);
        fragmentFaceBinding.tvLeave.setOnClickListener(this::onLeaveClicked);
        // Posting defers the start until the video view has been attached and laid out.
        fragmentFaceBinding.matchVideo.post(this::playMatchVideo);
        fragmentFaceBinding.fl.setPlayer(fragmentFaceBinding.matchVideo);
        fragmentFaceBinding.fl.setSharedViews(fragmentFaceBinding.leftHeart, fragmentFaceBinding.rightHeart, fragmentFaceBinding.noSoundLeft);
        fragmentFaceBinding.fl.setCallback(this);
        // Setting a listener, even a null one, makes the cover root clickable, so taps on the
        // cover are consumed instead of reaching the views beneath it.
        fragmentFaceBinding.cover.getRoot().setOnClickListener(null);
        fragmentFaceBinding.cover.tvOk.setOnClickListener(this::onStartClicked);

        refreshVipView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventPoster.register(this);
    }

    /**
     * Shows the camera mask with an animation once the camera opens and hides it immediately when
     * the camera closes.
     */
    public CameraView.Callback callback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            ViewAnimator.setVisibilityAnimated(fragmentFaceBinding.cameraMask, View.VISIBLE);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
            fragmentFaceBinding.cameraMask.setVisibility(View.GONE);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] bytes) {

        }
    };

    private void playMatchVideo() {
        fragmentFaceBinding.matchVideo.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventPoster.unregister(this);
    }

    /**
     * Only turns the VIP badges on; a later non-VIP account leaves them as they are.
     */
    private void refreshVipView() {
        if (AccountBalance.getInstance().isVip()) {
            fragmentFaceBinding.coverVip.setVisibility(View.VISIBLE);
            fragmentFaceBinding.ivSelfVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppState stays ready while this fragment is resumed and is set back to false in onPause.
        AppState.setReady(true);
        if (continueMatch) {
            continueMatch = false;
        }
        fragmentFaceBinding.fl.resume();
        fragmentFaceBinding.leftHeart.setAnimation(2131755020);
        fragmentFaceBinding.rightHeart.setVisibility(View.GONE);
        // Schedules the camera open 1.5 s after resume; handleCameraMessage re-checks the
        // permission and the activity when the message fires.
        handler.sendMessageDelayed(handler.obtainMessage(10006), 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 372, this marks the match as continuing, restores the window flags cleared
        // in onPause and tells the layout that the video chat ended.
        if (requestCode == 372) {
            continueMatch = true;
            setWindowFlags();
            fragmentFaceBinding.fl.onVideoChatFinish();
        }
    }

    private void onLeaveClicked(View view) {
        onStartLoadClicked();
    }

    /**
     * The guards run in order: live activity, network, then camera permission (requested with code
     * 6). Each failing guard returns before any state is reset.
     */
    public void onStartLoadClicked() {
        FragmentActivity activity = getActivity();
        if (!UiUtils.isActivityAlive(activity)) {
            return;
        }
        boolean networkType = NetworkUtils.getNetworkType(AppState.getAppContext());
        if (!networkType) {
            ToastHelper.showLongToast(AppState.getAppContext(), 2131820835);
            return;
        }
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(activity,null, 6, Manifest.permission.CAMERA);
            return;
        }
        // Both gates and the old list are cleared before the request, so a stale list cannot be
        // added when the new circle animation ends.
        isFetchFinish = false;
        isScaleViewShowed = false;
        matchAnchorItems = null;
        // If a fetch is already in flight the view model drops this call, and the earlier response
        // still sets isFetchFinish.
        faceViewModel.requestOnCamList();
        fragmentFaceBinding.cover.getRoot().setVisibility(View.VISIBLE);
        if (isStarting) {
            ViewAnimator.setVisibilityAnimated(fragmentFaceBinding.cover.top, View.GONE);
            ViewAnimator.setVisibilityAnimated(fragmentFaceBinding.cover.loading, View.VISIBLE);
        } else {
            fragmentFaceBinding.cover.top.setVisibility(View.GONE);
            fragmentFaceBinding.cover.loading.setVisibility(View.VISIBLE);
        }
        setWindowFlags();
        // The listener is replaced on every start, so only one onAnimationEnd handler sets the
        // gate and calls addItems.
        fragmentFaceBinding.cover.circle.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isScaleViewShowed = true;
                addItems();
            }
        });
        fragmentFaceBinding.cover.circle.start();
        fragmentFaceBinding.cover.lottie.playAnimation();
        fragmentFaceBinding.cover.ivAnim.startAnim();
        // Pulses the label's scale from 1 to 1.2 and back to 1 every 1000 ms, repeating until it
        // is cancelled.
        if (coverLabelAnimator == null) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
            coverLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(fragmentFaceBinding.cover.iv, pvhX, pvhY);
            coverLabelAnimator.setRepeatCount(ValueAnimator.INFINITE);
            coverLabelAnimator.setDuration(1000);
        }
        // Skips the start when the pulse is already running, so a repeated start does not restart
        // it from the beginning.
        if (!coverLabelAnimator.isStarted() && !coverLabelAnimator.isRunning()) {
            coverLabelAnimator.start();
        }
    }

    private void onStartClicked(View view) {
        isStarting = true;
        onStartLoadClicked();
        isStarting = false;
    }

    // Delayed request to open the camera once the permission is granted
    private boolean handleCameraMessage(Message msg) {
        // Only what 10006 is handled, and it returns true even when the camera is not started, so
        // the message counts as consumed; any other code returns false.
        switch (msg.what) {
            case 10006: {
                if (EasyPermissions.hasPermissions(AppState.getAppContext(),
                        Manifest.permission.CAMERA) && UiUtils.isActivityAlive(getActivity())) {
                    return startCamera();
                }
                return true;
            }
        }
        return false;
    }

    private boolean startCamera() {
        try {
            // Opens the camera only when no view exists, the view is detached or the camera is
            // closed; any exception during opening is caught and the message still counts as
            // handled.
            if (mCameraView == null || mCameraView.getParent() == null || !mCameraView.isCameraOpened()) {
                addCameraView();
                mCameraView.start();
                mCameraView.isCameraOpened();
            }
            return true;
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * The view is created and configured once, and the callback is added only at creation, so
     * re-attaching never registers it twice; the aspect ratio is 2:3.
     */
    private void addCameraView() {
        if (this.mCameraView == null) {
            this.mCameraView = new CameraView(getActivity());
            this.mCameraView.setAdjustViewBounds(true);
            this.mCameraView.setAspectRatio(com.google.android.cameraview.AspectRatio.of(2, 3));
            this.mCameraView.setFacing(1);
            this.mCameraView.setFlash(3);
            this.mCameraView.addCallback(callback);
        }
        // Detach from a previous parent before adding
        if (mCameraView != null && mCameraView.getParent() != null) {
            ViewParentUtils.removeFromParent(mCameraView);
        }
        // Adds the preview so it fills the container.
        fragmentFaceBinding.videoLayoutContainer.addView(mCameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * If the empty-state loader is visible it is stopped, and the empty view stays shown. An empty
     * list, for example 0 items, stores null and skips addItems.
     */
    private void onResponse(List<MatchAnchorItem> matchAnchorItems) {
        if (fragmentFaceBinding.loading.getRoot().getVisibility() == View.VISIBLE) {
            endSearchAnimation();
            fragmentFaceBinding.empty.setVisibility(View.VISIBLE);
        }
        isFetchFinish = true;
        if (matchAnchorItems == null || matchAnchorItems.size() < 1) {
            this.matchAnchorItems = null;
        } else {
            this.matchAnchorItems = matchAnchorItems;
            addItems();
        }
    }

    /**
     * Example: the list arrives at 0.5 s and the circle ends at 1 s. The call from onResponse
     * fails the isScaleViewShowed gate, and the call from onAnimationEnd passes both gates.
     */
    public final void addItems() {
        if (isFetchFinish && isScaleViewShowed) {
            handler.sendMessageDelayed(handler.obtainMessage(10006), 1500);
            // Cover animations are stopped 300 ms later, so they keep running while the cover
            // fades out.
            handler.postDelayed(this::stopCoverAnimations, 300);
            ViewAnimator.setVisibilityAnimated(fragmentFaceBinding.cover.getRoot(), View.GONE);
            fragmentFaceBinding.fl.addAnchors(matchAnchorItems);
        }
    }

    /**
     * The binding is checked because this runs as a delayed Runnable.
     */
    private void stopCoverAnimations() {
        if (fragmentFaceBinding != null) {
            fragmentFaceBinding.cover.circle.stop();
            fragmentFaceBinding.cover.lottie.cancelAnimation();
            fragmentFaceBinding.cover.ivAnim.stopAnim();
            if (coverLabelAnimator != null) {
                coverLabelAnimator.cancel();
            }
        }
    }

    @Override
    public void onPause() {
        AppState.setReady(false);
        // When the layout is not animating, userLeft runs 200 ms later, or 1500 ms later while it
        // is in billing. removeMessages below does not cancel these Runnables.
        if (!fragmentFaceBinding.fl.isAnimating()) {
            if (!fragmentFaceBinding.fl.isInBilling()) {
                handler.postDelayed(this::leaveAfterShortDelay, 200);
            } else {
                handler.postDelayed(this::leaveAfterLongDelay, 1500);
            }
        }
        if (handler != null) {
            handler.removeMessages(10006);
        }
        stopCameraView();
        clearWindowFlags();
        if (coverLabelAnimator != null) {
            coverLabelAnimator.cancel();
        }
        fragmentFaceBinding.cover.lottie.cancelAnimation();
        super.onPause();
    }

    /**
     * Stops only when the view is attached or the camera is open. The mask is shown first so the
     * preview's removal is covered, and exceptions are caught.
     */
    private void stopCameraView() {
        if (mCameraView != null && (mCameraView.getParent() != null || mCameraView.isCameraOpened())) {
            try {
                ViewAnimator.setVisibilityAnimated(fragmentFaceBinding.cameraMask, View.VISIBLE);
                mCameraView.stop();
                ViewParentUtils.removeFromParent(mCameraView);
                mCameraView.isCameraOpened();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Undoes the four flags that setWindowFlags sets.
     */
    private void clearWindowFlags() {
        if (UiUtils.isActivityAlive(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * Returns the screen to its start state: it hides the left VIP badge, pauses the layout and
     * shows the cover top. Each piece's in-flight animate() transition is cancelled before its
     * visibility is forced, so a running fade cannot finish afterwards and undo it.
     */
    public void userLeft() {
        if (fragmentFaceBinding != null) {
            fragmentFaceBinding.coverVipLeft.setVisibility(View.GONE);
            fragmentFaceBinding.icVipLeft.setVisibility(View.GONE);
            fragmentFaceBinding.fl.pause();
            fragmentFaceBinding.cover.top.animate().cancel();
            fragmentFaceBinding.cover.top.setVisibility(View.VISIBLE);
            fragmentFaceBinding.cover.loading.animate().cancel();
            fragmentFaceBinding.cover.loading.setVisibility(View.GONE);
            fragmentFaceBinding.cover.ivAnim.stopAnim();
            fragmentFaceBinding.cover.getRoot().animate().cancel();
            fragmentFaceBinding.cover.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void leaveAfterShortDelay() {
        userLeft();
    }

    private void leaveAfterLongDelay() {
        userLeft();
    }

    /**
     * Restarts the empty-state search. Any old drawable is stopped before a fresh one starts, so
     * two never run at once.
     */
    @Override
    public void onEmpty() {
        fragmentFaceBinding.empty.setVisibility(View.VISIBLE);
        if (matchDrawable != null) {
            matchDrawable.stop();
            matchDrawable = null;
        }
        matchDrawable = new MatchLoadingDrawable();
        fragmentFaceBinding.loading.getRoot().setVisibility(View.VISIBLE);
        fragmentFaceBinding.loading.ivBg.setImageDrawable(matchDrawable);
        matchDrawable.start();
        fragmentFaceBinding.leftHeart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void equeue() {
        if (fragmentFaceBinding != null) {
            endSearchAnimation();
            fragmentFaceBinding.empty.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the search drawable and swaps the loader for the left heart; onResponse and equeue
     * both call it.
     */
    public void endSearchAnimation() {
        if (matchDrawable != null) {
            matchDrawable.stop();
            matchDrawable = null;
        }
        fragmentFaceBinding.loading.getRoot().setVisibility(View.GONE);
        fragmentFaceBinding.leftHeart.setVisibility(View.VISIBLE);
    }

    @Override
    public void animateEnd(MatchAnchorItem item, UserClickLikeResponse response) {
        if (UiUtils.isActivityAlive(getActivity()) && item != null && response != null) {
            LiveActivity.launchFromFace(this,item.getAnchorInfo(), response.state == 1);
        }
    }

    @Override
    public void onFinish() {
        fragmentFaceBinding.coverVipLeft.setVisibility(View.GONE);
        fragmentFaceBinding.icVipLeft.setVisibility(View.GONE);
    }

    @Override
    public void playTopInner() {

        if (UiUtils.isActivityAlive(getActivity()) && fragmentFaceBinding != null) {
            fragmentFaceBinding.coverVipLeft.setVisibility(View.VISIBLE);
            fragmentFaceBinding.icVipLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * FLAG_SECURE is set through setFlags, the other three flags are ORed into the current
     * attributes and written back, and clearWindowFlags removes all four.
     */
    public final void setWindowFlags() {
        if (UiUtils.isActivityAlive(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Delivered on the main thread while the fragment is registered, from onAttach until onDetach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAccountChanged(AccountEvent event) {
        refreshVipView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedReportEvent(UserIdentity identity) {
        fragmentFaceBinding.fl.onDismiss();
    }
}
