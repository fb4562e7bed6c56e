/*
 * Shows one matched anchor's card: it binds the profile, photo and a blurred backdrop, plays the
 * anchor's video through a shared ShowVideoWrapPlayer, and runs a like flow with Lottie hearts.
 * The host calls the setters, including setSharedViews, and then attachPlayer, which reads
 * matchItem. Prepare or error starts a 12-second countdown that finishes the card as "auto"; skip
 * finishes it as "skip". The like response and the intro animation arrive independently, and
 * whichever completes last triggers the exit animation and callback.animateEnd. stopPlayback sets
 * stopped, which makes later countdown, intro and like-response callbacks return early.
 */
package com.lanrevel.live.module.faceu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.faceu.UserClickLikeResponse;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.ItemFaceBinding;
import com.lanrevel.live.module.billing.vip.VipSubActivity;
import com.lanrevel.live.module.faceu.FaceViewModel;
import com.lanrevel.live.module.faceu.player.PlayerListener;
import com.lanrevel.live.module.faceu.player.ShowVideoWrapPlayer;
import com.lanrevel.live.module.helper.CountryFlags;
import com.lanrevel.live.module.ui.dialog.ReportDialog;
import com.lanrevel.live.util.DateUtils;

import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.RandomUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ViewAnimator;
import com.lanrevel.live.util.network.RetrofitClient;
import com.lanrevel.live.widget.CountDownLineView;

import java.util.HashSet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FaceItemView extends FrameLayout {

    /**
     * Set by playVideo. stopPlayback only pauses it, moves its parent off-screen and drops this
     * view's listener.
     */
    public ShowVideoWrapPlayer videoPlayer;
    /**
     * True only from onPrepared until an error; stopPlayback uses it to decide whether to clear
     * playStatus.
     */
    public boolean prepared;
    /**
     * Whole seconds from loadStartTime to prepare, error or stop, truncated and then plus 1. A
     * value of 0 means not measured yet, which lets stopPlayback fill it in.
     */
    public int loadSeconds;

    /**
     * heartAnim, noSoundView and sharedAnim come from setSharedViews, not from this card's layout.
     * stopPlayback removes the listeners this view adds to heartAnim and sharedAnim.
     */
    public LottieAnimationView heartAnim;
    public View noSoundView;
    public LottieAnimationView sharedAnim;

    /**
     * Main-thread handler for the 300 ms button reveal and the delayed intro; stopPlayback clears
     * all its pending posts.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When true, playVideo loads no video: it starts the countdown and intro at once and enables
     * the heart immediately.
     */
    public boolean isPreview = false;

    @Nullable
    public MatchAnchorItem matchItem;
    @Nullable
    public FaceViewModel viewModel;
    @Nullable
    public Callback2 callback;
    // Like
    public boolean liked;
    /**
     * Set when this card used up one of the free views in onPrepared.
     */
    public boolean likeCounted;
    /**
     * Set when the intro animation starts; it is one of the three conditions checked by
     * submitLikeAfterGuide.
     */
    public boolean guideShown;
    /**
     * Set by stopPlayback; the countdown, intro and like-response handlers check it so that a
     * dismissed card does nothing more.
     */
    public boolean stopped;
    /**
     * Data from a successful likeUser call; it is the third exit condition and is passed to
     * animateEnd.
     */
    @Nullable
    public UserClickLikeResponse likeResponse;
    /**
     * Taken just before play(); the loadSeconds calculations subtract it from the current time.
     */
    public long loadStartTime;
    // Guide animator
    @Nullable
    public AnimatorSet guideAnimator;
    /**
     * A set owned by the host and passed in by reference, so one URL decrements the free count
     * only once while it stays in the set. When the set is null, no decrement happens.
     */
    public HashSet<String> playedUrls;

    public String playStatus; // "onCompletion", an error message, "auto", "skip", "load_leave" or ""
    public ItemFaceBinding binding;

    public FaceItemView(Context context) {
        this(context, null);
    }

    public FaceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this FrameLayout. The empty root click listener consumes taps so they
        // don't reach views behind the card.
        binding = ItemFaceBinding.inflate(LayoutInflater.from(getContext()), this, true);
        UiUtils.addStatusBarPadding(binding.viewTop);
        binding.getRoot().setOnClickListener((v -> {
            // Consume clicks
        }));
        binding.viewSkip.setOnClickListener(this::onSkipClick);

        if (isPreview) {
            binding.videoGroup.setVisibility(INVISIBLE);
        }

        // By default a video tap opens the VIP page once the limit is spent; playVideo replaces
        // this with onVideoLayoutClick on a locked card.
        binding.videoLayout.setOnClickListener(this::onVideoLayoutClickVip);
    }

    /**
     * Wired only on a locked card, in playVideo.
     */
    private void onVideoLayoutClick(View view) {
        if (null != callback) {
            callback.onTap();
        }
    }

    private void onReset() {

    }

    /**
     * Called from both the intro end and the like response, and each path supplies one condition.
     * The exit therefore starts from whichever arrives last: like response then intro end, or the
     * reverse. The follow request needs a non-empty anchor user id but sends matchItem's uid.
     */
    private void submitLikeAfterGuide() {
        if (liked && guideShown && null != likeResponse) {
            playExitAnimation();

            if (null != matchItem && !TextUtils.isEmpty(matchItem.getAnchorInfo().getUserId())) {
                requestLike(matchItem.getUid());
            }
        }
    }

    /**
     * Stops only the guide blink; the Lottie animations and the countdown are stopped separately
     * in stopPlayback.
     */
    private void cancelAnimations() {
        onReset();
        cancelGuideAnimator();
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, and that handler
     * restarts the loop while liked is false.
     */
    private void cancelGuideAnimator() {
        if (null != guideAnimator) {
            guideAnimator.removeAllListeners();
            guideAnimator.cancel();
        }
    }

    private void onVideoLayoutClickVip(View view) {
        showVipIfLimitReached();
    }

    /**
     * Returns "" when there is no item or anchor info, so the guide strings are formatted with an
     * empty name.
     */
    private String getName() {
        if (null != matchItem && null != matchItem.getAnchorInfo()) {
            return matchItem.getAnchorInfo().getUserName();
        }
        return "";
    }

    /**
     * Pauses the countdown so the card doesn't auto-finish during the intro. Unless the user
     * already liked, the tooltip is put before any existing guide text; trim drops the trailing
     * newline when that text is empty.
     */
    private void playIntroAnimation() {
        binding.cdlv.pause();
        guideShown = true;
        if (!liked) {
            binding.tvGuide.setText((getResources().getString(R.string.xg_tool_tips, getName())
                    + "\n" + binding.tvGuide.getText().toString()).trim());
            binding.tvGuide.setVisibility(VISIBLE);
            binding.ivGuideShadow.setVisibility(VISIBLE);
        }
        sharedAnim.setVisibility(VISIBLE);
        sharedAnim.setAnimation(R.raw.share_anim);
        sharedAnim.setRepeatCount(0);
        sharedAnim.playAnimation();
        // This listener is added on every call and removed only by stopPlayback.
        sharedAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped) {
                    submitLikeAfterGuide();
                }
            }
        });
    }

    /**
     * A 12000 ms countdown whose end tracks and finishes the card as "auto", unless the card has
     * already stopped.
     */
    private void startCountdown() {
        CountDownLineView cdlv = binding.cdlv;
        cdlv.setDuration(12000L);
        cdlv.start();
        cdlv.setEndListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped) {
                    trackAction("auto");
                    finishWithReason("auto");
                }
            }
        });
        cdlv.start();
    }

    /**
     * Sends followUser on the io scheduler and handles the result on the main thread. The result
     * goes only to handleApiError and errors are printed, so nothing in the exit flow waits for
     * it.
     */
    private void requestLike(String targetUid) {
        RetrofitClient.getRetrofit().create(AnchorApiService.class)
                .followUser(targetUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ApiResponseHandler.handleApiError(response), error -> {
                    error.printStackTrace();
                });
    }

    /**
     * Requires matchItem to be set; returns without binding anything when the anchor info is null.
     */
    private void bindAnchor() {
        AnchorInfo anchorInfo = matchItem.getAnchorInfo();
        if (null == anchorInfo) {
            return;
        }
        if (binding.ivPhoto != null) {

            // Falls back to the avatar when the cover is empty.
            String cover = anchorInfo.getCover();
            if (TextUtils.isEmpty(cover)) {
                cover = anchorInfo.getAvatar();
            }
            binding.ivPhoto.setImageURI(cover);
        }

        if (binding.videoBg != null && !TextUtils.isEmpty(anchorInfo.getAvatar())) {
            // Loads the avatar again with a box blur (25 iterations, radius 20) as the video
            // backdrop; passing the old controller lets Fresco reuse it.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(anchorInfo.getAvatar()))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(25, 20))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(binding.videoBg.getController())
                    .build();
            binding.videoBg.setController(controller);
        }

        if (!TextUtils.isEmpty(anchorInfo.getUserName())) {
            binding.tvName.setText(anchorInfo.getUserName());
            binding.tvName.setVisibility(VISIBLE);
            int screenWidth = UiUtils.getScreenWidth(getContext());
            // Caps the name at half the screen minus 20 dp and the skip width. For example, with a
            // 1080 px screen, 60 px for 20 dp and a 120 px skip: 540 - 60 - 120 = 360 px. Before
            // skip is laid out, its getWidth is 0.
            int dateInLocationWidth = screenWidth / 2 - ResourceUtils.dpToPx(20) - binding.viewSkip.getWidth();
            binding.tvName.setMaxWidth(dateInLocationWidth);
        }

        // Gender 2 gets the female icon and background; any other value gets the male style.
        if (anchorInfo.getGender() == 2) {
            UiUtils.setDrawableLeft(binding.tvAge, R.drawable.ic_female_item_width);
            binding.tvAge.setBackgroundResource(R.drawable.shape_female_age_circle);
        } else {
            UiUtils.setDrawableLeft(binding.tvAge, R.drawable.ic_male_item_width);
            binding.tvAge.setBackgroundResource(R.drawable.shape_male_age_circle);
        }
        int age = DateUtils.getAgeYears(anchorInfo.getBirthday());
        // For an age of 0 or less, the badge text is left empty.
        if (age > 0) {
            binding.tvAge.setText(String.valueOf(age));
        } else {
            binding.tvAge.setText("");
        }

        if (!TextUtils.isEmpty(anchorInfo.getCountry())) {
            binding.anchorCountry.setText(anchorInfo.getCountry());
            binding.anchorCountry.setVisibility(VISIBLE);
        } else {
            binding.anchorCountry.setVisibility(GONE);
        }

        Drawable flag = CountryFlags.getCountryFlag(anchorInfo.getCountryCode());
        if (null != flag) {
            binding.ivCountryIcon.setImageDrawable(flag);
            binding.ivCountryIcon.setVisibility(VISIBLE);
        } else {
            binding.ivCountryIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(anchorInfo.getAbout())) {
            binding.tvDesc.setText(anchorInfo.getAbout());
            binding.tvDesc.setVisibility(VISIBLE);
        }

        // The cast requires this view's context to be an AppCompatActivity.
        binding.ivReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDialog reportDialog = ReportDialog.newInstance(anchorInfo.getUserId(), anchorInfo.getAvatar());
                reportDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "ReportDialog");
            }
        });
    }

    /**
     * Runs on the main thread. A response that handleApiError flags brings skip back. A successful
     * response after stopPlayback is dropped, so no exit starts on a dismissed card.
     */
    private void onLikeResponse(ApiResponse<UserClickLikeResponse> response) throws Throwable {
        if (ApiResponseHandler.handleApiError(response)) {
            onLikeFailed();
            return;
        }

        if (stopped) {
            return;
        }
        likeResponse = response.getData();
        submitLikeAfterGuide();
    }

    /**
     * Runs the like request off the main thread; a transport error shows a toast and brings skip
     * back through onLikeFailed.
     */
    private void sendLike(String targetUid) {
        RetrofitClient.getRetrofit().create(AnchorApiService.class)
                .likeUser(targetUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLikeResponse(response), error -> {
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.err_data_error);
                    onLikeFailed();
                });
    }

    /**
     * onLikeClick hid skip; showing it again lets the user leave after a failed like, unless the
     * card has already stopped.
     */
    private void onLikeFailed() {
        if (!stopped) {
            ViewAnimator.setVisibilityAnimated(binding.viewSkip, VISIBLE);
        }
    }

    /**
     * A new listener is made for each playback. stopPlayback detaches it from the shared player so
     * that later events skip this card.
     */
    private PlayerListener createPlayerListener() {
        return new PlayerListener() {
            @Override
            public void onCompletion() {
                playStatus = "onCompletion";
            }

            @Override
            public void onError(String errorString) {
                prepared = false;
                // For example, an error 2500 ms after the load started gives 2 + 1 = 3 seconds.
                loadSeconds = (int) ((System.currentTimeMillis() - loadStartTime) / 1000) + 1;
                binding.videoLoadingSfl.stopShimmer();
                binding.tvVideoLoading.setText(R.string.tips_video_load_fail);
                binding.ivVideoLoading.setImageResource(R.drawable.video_load_fail);
                // A failed load still starts the countdown so the card auto-finishes, but no intro
                // is scheduled here.
                startCountdown();
                playStatus = errorString;
            }

            @Override
            public void onPrepared() {
                // A non-VIP user spends one free view the first time a URL is prepared. For
                // example, a limit of 3 becomes 2 locally, and reduceLimitTimes reports it for the
                // uid. This needs matchItem whenever viewModel and playedUrls are set.
                if (!isVipMember() && viewModel != null && null != playedUrls && !playedUrls.contains(matchItem.getAnchorInfo().getOnCamVideo())) {
                    playedUrls.add(matchItem.getAnchorInfo().getOnCamVideo());
                    viewModel.limitTimesLiveData.setValue(viewModel.getLimitTimesLiveData() - 1);
                    viewModel.reduceLimitTimes(matchItem.getUid());
                    likeCounted = true;
                }
                // The heart stays disabled from playVideo until this point, so a like can't start
                // before the video is ready.
                heartAnim.setEnabled(true);
                prepared = true;
                loadSeconds = (int) ((System.currentTimeMillis() - loadStartTime) / 1000) + 1;
                binding.videoLoadingSfl.stopShimmer();
                if (null != videoPlayer) {
                    // Undoes the off-screen shift that an earlier stopPlayback applied to the
                    // shared player's parent.
                    videoPlayer.resetParentTranslation();
                }
                startCountdown();
                scheduleIntroAnimation();
            }
        };
    }

    /**
     * Skipped once any card has recorded a like in this preference, which onLikeClick writes.
     */
    private void startGuideBlink() {
        if (ConfigStore.getInstance().getBoolean("has_faceu_click_like")) {
            // Already clicked, do not show the guide animation
            binding.tvGuide.setText("");
            return;
        }
        binding.tvGuide.setVisibility(VISIBLE);
        binding.ivGuideShadow.setVisibility(VISIBLE);
        binding.arrowGuide.setVisibility(VISIBLE);
        long shortDuration = 400;
        long longDuration = 700;
        // The first phase moves the arrow and text 4 dp along +Y and raises alpha from 0.7 to 1
        // over 400 ms; the second phase returns them over 700 ms.
        PropertyValuesHolder translation1 = PropertyValuesHolder.ofFloat("translationY", 0, ResourceUtils.dpToPx(4));
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1);
        PropertyValuesHolder translation2 = PropertyValuesHolder.ofFloat("translationY", ResourceUtils.dpToPx(4), 0);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 1, 0.7f);
        ObjectAnimator translateUp1 = ObjectAnimator.ofPropertyValuesHolder(binding.arrowGuide, translation1, alpha1);
        ObjectAnimator translateUp2 = ObjectAnimator.ofPropertyValuesHolder(binding.tvGuide, translation1, alpha1);
        ObjectAnimator translateDown1 = ObjectAnimator.ofPropertyValuesHolder(binding.arrowGuide, translation2, alpha2);
        ObjectAnimator translateDown2 = ObjectAnimator.ofPropertyValuesHolder(binding.tvGuide, translation2, alpha2);
        AnimatorSet translateUp = new AnimatorSet().setDuration(shortDuration);
        translateUp.playTogether(translateUp1, translateUp2);
        AnimatorSet moveDown = new AnimatorSet().setDuration(longDuration);
        moveDown.playTogether(translateDown1, translateDown2);
        guideAnimator = new AnimatorSet();
        guideAnimator.playSequentially(translateUp, moveDown);
        // Restarts after each 1100 ms cycle until liked is true.
        guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!liked) {
                    guideAnimator.start();
                }
            }
        });
        guideAnimator.start();
    }

    private void onSkipClick(View view) {
        trackAction("skip");
        finishWithReason("skip");
    }

    /**
     * Requires viewModel to be set; VIP members never get the page.
     */
    private void showVipIfLimitReached() {
        if (!isVipMember() && viewModel.getLimitTimesLiveData() <= 0) {
            VipSubActivity.launch(getContext(), "home_page_vip_dialog");
        }
    }

    private void trackAction(String action) {
        if (!guideShown) {
            matchItem.isLikeUser();
        }
    }

    private boolean isVipMember() {
        AccountBalance accountBalance = AccountBalance.getInstance();
        return accountBalance.isVip();
    }


    public void setCallback(@Nullable Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Only the first tap acts. It hides skip and swaps the heart to the click animation. When that
     * animation ends, it sends the like and records the preference that later cards check to skip
     * the guide blink.
     */
    private void onLikeClick() {
        if (!liked) {
            liked = true;
            cancelAnimations();

            // If the intro hasn't shown yet, the user is told to wait, because the exit needs both
            // the intro and the like.
            if (!guideShown) {
                binding.tvGuide.setText(getResources().getString(R.string.xg_tool_tips_wait_patiently, getName()));
                binding.tvGuide.setVisibility(View.VISIBLE);
                binding.ivGuideShadow.setVisibility(VISIBLE);
            }
            ViewAnimator.setVisibilityAnimated(binding.viewSkip, GONE);
            binding.leftHeart.setVisibility(GONE);
            heartAnim.setAnimation(R.raw.anim_like_click);
            heartAnim.setRepeatCount(0);
            heartAnim.playAnimation();

            // Clears listeners left on the shared heart by earlier cards before adding this one.
            heartAnim.removeAllAnimatorListeners();
            heartAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    sendLike(matchItem.getUid());
                    ConfigStore.getInstance().putBoolean("has_faceu_click_like", true);
                }
            });
        }
    }

    /**
     * Resets translations that a previous exit animation left on the shared views, then loops the
     * start animation.
     */
    private void showLikeButton() {
        heartAnim.setTranslationX(0);
        heartAnim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick();
            }
        });
        heartAnim.setAnimation(R.raw.anim_like_start);
        heartAnim.setRepeatCount(ValueAnimator.INFINITE);
        heartAnim.playAnimation();
        sharedAnim.setVisibility(INVISIBLE);
        sharedAnim.setTranslationX(0);
    }

    /**
     * Preview starts the countdown and intro without video. A non-VIP user with no free views left
     * gets the locked state. Otherwise the video loads, and the countdown waits for onPrepared or
     * onError.
     */
    private void playVideo(ShowVideoWrapPlayer wrapPlayer) {
        videoPlayer = wrapPlayer;
        heartAnim.setEnabled(isPreview);
        // The buttons and guide appear 300 ms later; stopPlayback cancels this post if the card
        // ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.leftHeart.setVisibility(VISIBLE);
                heartAnim.setVisibility(VISIBLE);
                if (!isPreview) {
                    binding.noSoundLeft.setVisibility(VISIBLE);
                    noSoundView.setVisibility(VISIBLE);
                }
                showLikeButton();
                startGuideBlink();
            }
        }, 300);
        // preview 立即播放
        if (isPreview) {
            startCountdown();
            scheduleIntroAnimation();
            return;
        }
        // Requires viewModel to be set for non-VIP users. On a locked card the heart is enabled at
        // once, the unlock view replaces the loading text, and taps go to callback.onTap.
        if (!isVipMember() && viewModel.getLimitTimesLiveData() <= 0) {
            // Limited times used out
            if (callback != null) {
                callback.onLocked();
            }
            binding.videoLoadingSfl.stopShimmer();
            startCountdown();
            scheduleIntroAnimation();
            heartAnim.setEnabled(true);
            binding.tvVideoLoading.setVisibility(GONE);
            binding.viewUnlock.setVisibility(VISIBLE);
            binding.videoLayout.setOnClickListener(this::onVideoLayoutClick);
            return;
        }
        // Timing and prepared state are reset before play because the listener computes
        // loadSeconds from them.
        binding.videoLoadingSfl.startShimmer();
        loadStartTime = System.currentTimeMillis();
        loadSeconds = 0;
        prepared = false;
        videoPlayer.play(matchItem.getAnchorInfo().getOnCamVideo(), createPlayerListener());
    }

    /**
     * Only anchors whose isLikeUser is true get the intro, after a random 3000–6000 ms delay.
     * Without the intro, guideShown stays false and a like can't reach the exit animation.
     */
    public void scheduleIntroAnimation() {
        if (matchItem.isLikeUser()) {
            handler.postDelayed(() -> playIntroAnimation(), RandomUtils.randomInRange(3000, 6000));
        }
    }

    /**
     * Called after the setters: binds the profile first, then starts playback with the given
     * player.
     */
    public void attachPlayer(ShowVideoWrapPlayer wrapPlayer) {
        bindAnchor();
        playVideo(wrapPlayer);
    }

    /**
     * Shared teardown for the finish, leave and exit paths. If the load time was never measured,
     * e.g. a stop 4200 ms after the load started, loadSeconds becomes 5. playStatus is cleared
     * when the video had prepared or when playStatus is null, replacing any reason set just
     * before.
     */
    private void stopPlayback() {
        if (loadSeconds == 0) {
            loadSeconds = (int) ((System.currentTimeMillis() - loadStartTime) / 1000) + 1;
        }
        if (prepared || playStatus == null) {
            playStatus = "";
        }
        stopped = true;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != videoPlayer) {
            videoPlayer.release2();
            videoPlayer.shiftParentOut();
            videoPlayer.setListener(null);
        }
        cancelAnimations();
        binding.cdlv.pause();
        heartAnim.cancelAnimation();
        heartAnim.removeAllAnimatorListeners();
        heartAnim.setOnClickListener(null);
        // The heart stays visible only when the exit animation is about to move it.
        if (!liked || !guideShown || null == likeResponse) {
            heartAnim.setVisibility(INVISIBLE);
        }
        noSoundView.setVisibility(INVISIBLE);
        sharedAnim.cancelAnimation();
        sharedAnim.removeAllAnimatorListeners();
        binding.viewSkip.setEnabled(false);
        heartAnim.setEnabled(false);
    }

    /**
     * Keeps a status that is already set, such as a player error message, rather than the reason.
     * It then tears down and notifies the host.
     */
    private void finishWithReason(String reason) {
        trackAction(reason);
        if (TextUtils.isEmpty(playStatus)) {
            playStatus = reason;
        }
        stopPlayback();
        if (null != callback) {
            callback.onDismiss();
        }
    }

    /**
     * Stops first, so the countdown and the player can't finish the card during the 1000 ms move.
     */
    private void playExitAnimation() {
        stopPlayback();
        // An offset that puts the heart's centre at mid-screen when its parent starts at the left
        // edge. For example, screen 1080, left 100, width 200 gives 540 - 100 - 100 = 340, and
        // sharedAnim moves -340.
        int endPosition = ResourceUtils.getScreenWidth() / 2
                - heartAnim.getLeft()
                - heartAnim.getWidth() / 2;
        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(heartAnim,
                "translationX", 0, endPosition);
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(sharedAnim,
                "translationX", 0, -endPosition);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationLeft, translationRight);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null == callback) {
                    return;
                }
                // A logged-out user gets a toast and a plain dismiss instead of animateEnd.
                boolean loggedIn = SessionManager.isLoggedIn();
                if (!loggedIn) {
                    ToastHelper.showShortToast(getContext(), R.string.err_not_login);
                    callback.onDismiss();
                } else {
                    callback.animateEnd(matchItem, likeResponse);
                }
            }
        });
    }

    public void setMatchAnchorItem(@Nullable MatchAnchorItem anchorItem) {
        this.matchItem = anchorItem;
    }

    public void setFaceViewModel(@Nullable FaceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Stores the host's set as given; onPrepared adds to it.
     */
    public void setPlayedUrl(HashSet<String> playedUrls) {
        this.playedUrls = playedUrls;
    }

    /**
     * Only the guide blink is cancelled here; pending handler posts are cleared by stopPlayback.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    /**
     * Must be called before attachPlayer, since playVideo and the like flow use these views.
     */
    public void setSharedViews(LottieAnimationView heartAnim, LottieAnimationView sharedAnim, View noSoundView) {
        this.heartAnim = heartAnim;
        this.sharedAnim = sharedAnim;
        this.noSoundView = noSoundView;
    }


    /**
     * Requires matchItem to be set.
     */
    public boolean isVip() {
        return matchItem.isVip();
    }

    /**
     * The same teardown as finishWithReason but without onDismiss; it records "load_leave" only
     * when no status is set yet.
     */
    public void onLeave() {
        trackAction("leave");
        if (TextUtils.isEmpty(playStatus)) {
            playStatus = "load_leave";
        }
        stopPlayback();
    }

    // region Callback

    public interface Callback2 {
        /**
         * Called after finishWithReason and, for a logged-out user, at the end of the exit
         * animation.
         */
        void onDismiss();

        /**
         * Called only from a locked card's video tap.
         */
        void onTap();

        /**
         * Called from playVideo when a non-VIP user has no free views left.
         */
        void onLocked();

        /**
         * Called after the exit animation for a logged-in user, with the current item and like
         * response.
         */
        void animateEnd(@Nullable MatchAnchorItem anchorItem, @Nullable UserClickLikeResponse likeResponse);
    }
}
