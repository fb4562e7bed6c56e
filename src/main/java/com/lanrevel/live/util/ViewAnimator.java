/*
 * Builds and runs property animations for views: fades, slides, uniform scaling, shakes, numbers
 * counting in a TextView, and coordinated moves of the gift, guide, emoticon and message panels
 * looked up by id under a controls view. Several factory methods return an unstarted animator,
 * which the caller starts or combines with playTogether. The show/hide helpers and the bounce and
 * move-then-run helpers start their animations themselves. Visibility changes are tied to listener
 * callbacks, so a view becomes visible as its fade-in starts and hidden only after its fade-out
 * ends. An instance of the class is itself such a listener, and fadeToVisibility uses it.
 */
package com.lanrevel.live.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.widget.NoFocusScrollView;

public class ViewAnimator extends AnimatorListenerAdapter {

    /**
     * When true, onAnimationStart makes target VISIBLE before its alpha rises. endVisibility is
     * applied to target at the end whatever this flag is.
     */
    public final boolean visible;
    public final int endVisibility;
    public final View target;

    public ViewAnimator(boolean visible, View target, int endVisibility) {
        this.visible = visible;
        this.target = target;
        this.endVisibility = endVisibility;
    }

    /**
     * Returns true if at least one non-null view was passed, even when none of them needed
     * animating. Returns false for a null or empty array, or for one holding only nulls. Showing
     * moves each view to translationY 0; hiding moves it to its own height plus 16dp.
     */
    public static boolean slideFadeViews(boolean visible, View... views) {
        if (views == null || views.length <= 0) {
            return false;
        }
        boolean anyView = false;
        for (View view : views) {
            if (view == null) {
                continue;
            }
            final boolean isVisible = visible;
            final View myView = view;
            // The hide offset uses the view's current height. For example, a height of 120px at
            // density 2 gives 120 + 32 = 152px. A view that has not been laid out has height 0 and
            // slides only 16dp.
            int offsetY = isVisible ? 0 : myView.getHeight() + ResourceUtils.dpToPx(16);
            float visibleAlpha = isVisible ? 0f : 1f;
            float invisibleAlpha = isVisible ? 1f : 0f;

            // Views already at the target offset are skipped, so repeated calls with the same flag
            // neither restart the fade nor reset alpha. The comparison is exact float equality
            // against the int offset.
            if (myView.getTranslationY() != offsetY) {
                // visibleAlpha holds the start value and invisibleAlpha the end value, so showing
                // runs alpha from 0 to 1 and hiding runs it from 1 to 0, both over 300ms.
                myView.setAlpha(visibleAlpha);
                myView.animate().alpha(invisibleAlpha).setDuration(300).start();
                // The listener on the translation sets VISIBLE as showing starts and GONE once
                // hiding ends, so a hidden view stops taking layout space only after it has slid
                // out.
                myView.animate().translationY(offsetY).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        if (isVisible) {
                            myView.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isVisible) {
                           myView.setVisibility(View.GONE);
                        }
                    }
                }).start();
            }
            anyView = true;
        }
        return anyView;
    }

    /**
     * Counts through values and writes each frame's value, truncated to a whole number, into
     * textView. For example, 0 to 100 with a linear interpolator shows "50" halfway. The caller
     * must start the returned animator.
     */
    public static Animator animateTextNumber(TextView textView, int duration, Interpolator interpolator, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new NumberTextUpdater(textView));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * The same values drive both SCALE_X and SCALE_Y, so the scaling stays uniform. The listener
     * is optional.
     */
    public static ObjectAnimator scaleAnimator(View view, int duration, Interpolator interpolator, android.animation.Animator.AnimatorListener animatorListener,float... values){
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X,values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,values));
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        if(animatorListener != null) objectAnimator.addListener(animatorListener);
        return objectAnimator;
    }

    /**
     * values are absolute translationY positions in pixels. With a single value, ObjectAnimator
     * starts from the property's current value.
     */
    public static ObjectAnimator translateYAnimator(View view, int duration, Interpolator interpolator, android.animation.Animator.AnimatorListener animatorListener,float... values){
        ObjectAnimator value = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        value.setDuration(duration);
        value.setInterpolator(interpolator);
        if(animatorListener != null) value.addListener(animatorListener);
        return value;
    }

    /**
     * Behaves like animateTextNumber with an inline listener. longValue truncates toward zero, so
     * 99.9 is shown as "99".
     */
    public static Animator animateNumberText(TextView textView, int duration, Interpolator interpolator, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(((Float) animation.getAnimatedValue()).longValue()));
            }
        });
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * When the gift-bag count is visible, the gift panel and guide overlay slide out. Otherwise,
     * if emoticons are not visible, the gift panel slides back in, and the guide comes with it
     * only if it has not been shown before. If only emoticons are visible, neither slide runs. The
     * panels then move down when either flag is set and back to 0 when neither is.
     */
    public static void updateGuideVisibility(View videoControlsView, boolean giftBagCountVisible, boolean emoticonVisible) {
        if(giftBagCountVisible){
            ViewAnimator.slideFadeViews(false,
                    videoControlsView.findViewById(R.id.gift_selection_panel),
                    ViewAnimator.getGuideViewIf(videoControlsView,false),
                    videoControlsView.findViewById(R.id.guide_overlay));
        }else if(!emoticonVisible){
            ViewAnimator.slideFadeViews(true,
                    videoControlsView.findViewById(R.id.gift_selection_panel),
                    ViewAnimator.getGuideViewIf(videoControlsView,true));
        }
        ViewAnimator.animatePanels(videoControlsView,giftBagCountVisible || emoticonVisible);

    }

    /**
     * Alpha values run from 0 to 1. The listener is optional, and the animator is returned
     * unstarted.
     */
    public static ObjectAnimator alphaAnimator(View view,
                                               int duration,
                                               Interpolator interpolator,
                                               Animator.AnimatorListener animatorListener,
                                               float... values) {
        ObjectAnimator val = ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration);
        val.setInterpolator(interpolator);
        if (animatorListener != null) {
            val.addListener(animatorListener);
        }
        return val;
    }

    /**
     * Builds the same unstarted alpha animator as alphaAnimator, including the optional listener.
     */
    public static ObjectAnimator fadeAnimator(View view,
                                              int duration,
                                              Interpolator interpolator,
                                              Animator.AnimatorListener animatorListener,
                                              float... values) {
        ObjectAnimator val = ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration);
        val.setInterpolator(interpolator);
        if (animatorListener != null) {
            val.addListener(animatorListener);
        }
        return val;
    }

    /**
     * Does nothing for views that are already GONE or INVISIBLE. After the 300ms fade, the view
     * becomes INVISIBLE, so it keeps its layout space, and alpha goes back to 1 so that a later
     * plain setVisibility(VISIBLE) shows it opaque.
     */
    public static void fadeOutAndHide(final View view) {
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) return;
        view.animate()
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.INVISIBLE);
                        view.setAlpha(1f);
                        animation.removeAllListeners();
                    }
                })
                .setDuration(300)
                .start();

    }

    // When showing, the guide overlay is returned only if the gift guide has not been shown yet
    public static View getGuideViewIf(View videoControlsView, boolean flag) {
        // When hiding (flag false), the overlay is always returned. When showing and the guide was
        // already shown, null is returned, and slideFadeViews skips null entries.
        if (flag && !ConfigStore.getInstance().getBoolean("video_gift_guide_has_show")) {
            return videoControlsView.findViewById(R.id.guide_overlay);
        }
        if (!flag) {
            return videoControlsView.findViewById(R.id.guide_overlay);
        }
        return null;
    }

    /**
     * Scrolls to the bottom first. After a 500ms delay, it pulses the image 1 to 1.2 to 1 over a
     * 1000ms run. A repeat count of 2 in REVERSE mode gives three runs, about 3.5s in total. Each
     * frame also scrolls up 10px and makes the image visible if needed, so the image appears only
     * once the delay has passed.
     */
    public static ValueAnimator playBounceAnimation(final NoFocusScrollView scrollView, final SimpleDraweeView imageView, final io.reactivex.rxjava3.functions.Action onEnd) {
        scrollView.fullScroll(View.FOCUS_DOWN);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1.2f, 1.1f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (imageView.getVisibility() != View.VISIBLE) {
                    imageView.setVisibility(View.VISIBLE);
                }
                float scale = (float) animation.getAnimatedValue();
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                scrollView.scrollBy(0, -10);
            }
        });

        // onAnimationEnd also fires after a cancel, so onEnd runs whenever the animator stops. Any
        // exception it throws is printed, not rethrown.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    onEnd.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setStartDelay(500L);
        valueAnimator.setDuration(1_000L);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(2);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Every animator begins together and keeps its own duration. The set is returned unstarted.
     */
    public static AnimatorSet playTogether(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * Builds the same kind of set as playTogether. animatePanels uses this one.
     */
    public static AnimatorSet playTogetherSet(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * Both panels move by the emoticons panel's height plus 16dp, so they shift the same distance.
     * For example, a height of 200px at density 3 gives 248px. Each move starts from the panel's
     * current translationY, so an interrupted move continues from where it stopped. Hiding returns
     * both panels to 0.
     */
    public static void animatePanels(View videoControlsView, boolean show) {
        int bottomPadding = ResourceUtils.dpToPx(16);
        if (show) {
            ObjectAnimator effectsPanelAnimator = translateYAnimator(videoControlsView.findViewById(R.id.public_msg_panel),
                    300, new LinearInterpolator(), null, videoControlsView.findViewById(R.id.public_msg_panel).getTranslationY(),
                    videoControlsView.findViewById(R.id.emoticons_panel).getHeight() + bottomPadding);

            ObjectAnimator emoticonPanelAnimator = ViewAnimator.translateYAnimator(videoControlsView.findViewById(R.id.emoticons_panel),
                    300, new LinearInterpolator(), null, videoControlsView.findViewById(R.id.emoticons_panel).getTranslationY(),
                    videoControlsView.findViewById(R.id.emoticons_panel).getHeight() + bottomPadding);

            playTogetherSet(effectsPanelAnimator, emoticonPanelAnimator).start();
        }else {

            ObjectAnimator emoticon = ViewAnimator.translateYAnimator(videoControlsView.findViewById(R.id.emoticons_panel),
                    300, new LinearInterpolator(), null, videoControlsView.findViewById(R.id.emoticons_panel).getTranslationY(), 0f);

            ObjectAnimator effectsPanel = translateYAnimator(videoControlsView.findViewById(R.id.public_msg_panel),
                    300, new LinearInterpolator(), null, videoControlsView.findViewById(R.id.public_msg_panel).getTranslationY(), 0);
            playTogetherSet(effectsPanel, emoticon).start();
        }
    }

    /**
     * Does nothing when the view already has the requested visibility. Values other than VISIBLE,
     * GONE and INVISIBLE are ignored.
     */
    public static void setVisibilityAnimated(final View aniView, int visibility) {
        if(aniView.getVisibility() != visibility){

            if( View.GONE == visibility || View.INVISIBLE == visibility ) {
                // A view that is already GONE or INVISIBLE is left as it is. Otherwise it fades
                // out over 300ms, then becomes GONE even when INVISIBLE was requested, and its
                // alpha is restored to 1.
                if (aniView.getVisibility() != View.GONE && aniView.getVisibility() != View.INVISIBLE) {
                    aniView.animate()
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    aniView.setVisibility(View.GONE);
                                    aniView.setAlpha(1f);
                                    animation.removeAllListeners();
                                }
                            })
                            .setDuration(300)
                            .start();
                }
            } else  if (View.VISIBLE == visibility) {
                if (aniView.getVisibility() != View.VISIBLE) {
                    // Alpha starts at 0 so the fade-in covers the full range. The view turns
                    // VISIBLE in onAnimationStart, so it never shows at full opacity before
                    // fading.
                    aniView.setAlpha(0f);
                    aniView.animate()
                            .alpha(1f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(final Animator animation) {
                                    super.onAnimationStart(animation);
                                    aniView.setVisibility(View.VISIBLE);
                                }
                            })
                            .setDuration(300)
                            .start();
                }

            }
        }
    }

    public static ValueAnimator animateYThenRun(final SimpleDraweeView view, final io.reactivex.rxjava3.functions.Action onEnd) {
        // setY sets an absolute position within the parent, not an offset. The view moves from its
        // current y to 120dp over 200ms, and then onEnd runs, with any exception printed.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getY(), ResourceUtils.dpToPx(120));
        valueAnimator.addUpdateListener((valueAnimator1) -> {
            view.setY((float) valueAnimator1.getAnimatedValue());
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    onEnd.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setDuration(200L);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Accepts null, so callers can pass an animator field that was never created.
     */
    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void fadeToVisibility(final View view, boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        float toAlpha = visible ? 1f : 0f;
        float fromAlpha = visible ? 0f : 1f;

        // Skips only when both the final visibility and the final alpha already hold. Otherwise
        // alpha is reset to the start value so the fade always runs its full range. No duration is
        // set, so the ViewPropertyAnimator's current duration applies. The view becomes VISIBLE or
        // GONE through the ViewAnimator listener.
        if (visibility == view.getVisibility() && view.getAlpha() == toAlpha) {
            return;
        }
        view.setAlpha(fromAlpha);
        view.animate().alpha(toAlpha)
                .setListener(new ViewAnimator(visible, view, visibility))
                .start();
    }

    /**
     * Fades in while rising from percent of the screen height below its place up to 0. For
     * example, percent 0.5 on a 2000px-high screen starts 1000px down. The animator is returned
     * unstarted with the default duration.
     */
    public static ObjectAnimator slideInAnimator(View view, float percent) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationY", ResourceUtils.getScreenHeight() * percent, 0));
    }

    /**
     * Scale dips to scaleMin at a quarter of the duration, reaches scaleMAx at half, holds until
     * three quarters, and then returns to 1. Rotation alternates between -shakeAngle and
     * +shakeAngle every tenth of the duration, nine tilts in all, and ends at 0. For a duration of
     * 1000ms, each tilt lasts 100ms.
     */
    public static Animator shakeAnimator(View view, float scaleMin, float scaleMAx, float shakeAngle, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(.25f, scaleMin),
                        Keyframe.ofFloat(.5f, scaleMAx),
                        Keyframe.ofFloat(.75f, scaleMAx),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(.25f, scaleMin),
                        Keyframe.ofFloat(.5f, scaleMAx),
                        Keyframe.ofFloat(.75f, scaleMAx),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.1f, -shakeAngle),
                        Keyframe.ofFloat(.2f, shakeAngle),
                        Keyframe.ofFloat(.3f, -shakeAngle),
                        Keyframe.ofFloat(.4f, shakeAngle),
                        Keyframe.ofFloat(.5f, -shakeAngle),
                        Keyframe.ofFloat(.6f, shakeAngle),
                        Keyframe.ofFloat(.7f, -shakeAngle),
                        Keyframe.ofFloat(.8f, shakeAngle),
                        Keyframe.ofFloat(.9f, -shakeAngle),
                        Keyframe.ofFloat(1f, 0f))
        );
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Builds the same unstarted translationY animator as translateYAnimator, with an optional
     * listener.
     */
    public static ObjectAnimator translateYWithListener(View view, int duration, Interpolator interpolator,  android.animation.Animator.AnimatorListener animatorListener,float... values){
        ObjectAnimator value = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        value.setDuration(duration);
        value.setInterpolator(interpolator);
        if(animatorListener != null) value.addListener(animatorListener);
        return value;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // endVisibility is applied whatever visible is, so a fade-in ends VISIBLE and a fade-out
        // from fadeToVisibility ends GONE.
        target.setVisibility(endVisibility);
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        // Only fade-ins change visibility at the start. A fading-out view stays visible until
        // onAnimationEnd.
        if (visible) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes each animated value, truncated toward zero, as text; for example, 12.8 becomes "12".
     * It expects Float values such as ValueAnimator.ofFloat produces.
     */
    public static class NumberTextUpdater implements ValueAnimator.AnimatorUpdateListener {
        public final TextView textView;

        public NumberTextUpdater(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            textView.setText(String.valueOf(((Float) animation.getAnimatedValue()).longValue()));
        }
    }

}
