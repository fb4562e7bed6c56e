/*
 * Plays a ripple of concentric circles spreading from the centre of a RelativeLayout.
 * readAttributes reads colour, size, timing, count and style from XML, builds the shared paint and
 * the layout params, and then calls createAnimations. That method adds one invisible RippleView
 * per ripple, each with scale and alpha animators staggered by delayStep, all in one AnimatorSet.
 * startAnimation makes the circles visible and starts the set once.
 */
package com.lanrevel.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.lanrevel.live.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

    public ArrayList<Animator> animators;
    private boolean running = false;
    private AnimatorSet animatorSet;
    public RelativeLayout.LayoutParams layoutParams;
    public ArrayList<RippleView> views = new ArrayList<>();
    private ArrayList<RippleView> pendingViews = new ArrayList<>();
    private int rippleColor;
    private float borderWidth;
    private float maxRadius;
    public int duration;
    public float maxScale;
    public int rippleCount;
    /**
     * Set by the first createAnimations call so later calls do not add a second set of ripple
     * views.
     */
    public boolean initialized = false;
    public int delayStep;
    public int rippleStyle;
    private Paint ripplePaint;


    public boolean isRunning() {
        return running;
    }


    public void startAnimation() {
        // running keeps a second call from restarting the set; the ripple views start INVISIBLE
        // and are shown only here.
        if (!isRunning()) {
            for (RippleView rippleView : views) {
                rippleView.setVisibility(View.VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public RippleBackground(Context context) {
        super(context);
        // Without attributes rippleCount stays 0, so the loop adds no ripple views and the set has
        // no animators.
        createAnimations();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The layout editor returns before reading attributes, so in edit mode no paint, layout
        // params or ripples are created.
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        // Values are read by styleable index, each with a default: the colour and two dimensions
        // from resources, 3000 ms duration, 6 ripples, 6x scale and style 0.
        rippleColor = a.getColor(0,
                getResources().getColor(R.color.redLiven));
        borderWidth = a.getDimension(6,
                getResources().getDimension(R.dimen.rippleStrokeWidth));
        maxRadius = a.getDimension(3,
                getResources().getDimension(R.dimen.rippleRadius));
        duration = a.getInt(2, 3000);
        rippleCount = a.getInt(4, 6);
        maxScale = a.getFloat(5, 6f);
        rippleStyle = a.getInt(7, 0);
        a.recycle();

        // Spreads the start times evenly over one cycle; the defaults give 3000 / 6 = 500 ms
        // between ripples, and rippleCount must be non-zero here.
        delayStep = duration / rippleCount;


        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        // Style 0 fills the circles and sets borderWidth to 0; any other value draws only an
        // outline of borderWidth.
        if (rippleStyle == 0) {
            borderWidth = 0;
            ripplePaint.setStyle(Paint.Style.FILL);
        } else {
            ripplePaint.setStyle(Paint.Style.STROKE);
        }
        ripplePaint.setColor(rippleColor);

        // Each ripple view is a square of twice the radius plus border: a 64 px radius with a 4 px
        // border gives 136 px, centred in the parent.
        layoutParams = new LayoutParams((int) (2 * (maxRadius + borderWidth)),
                (int) (2 * (maxRadius + borderWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        createAnimations();

    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;

        if (ripplePaint != null) {
            ripplePaint.setColor(rippleColor);
        }
    }

    public void createAnimations() {
        if (initialized) {
            return;
        }

        initialized = true;

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<Animator>();

        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            // Index 0 places each ripple behind any children declared in XML.
            addView(rippleView, 0, layoutParams);
            views.add(rippleView);

            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Ripple i waits i * delayStep before its first run, so with the defaults the six
            // ripples begin 0, 500, ..., 2500 ms apart and then repeat every duration.
            scaleXAnimator.setStartDelay(i * delayStep);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delayStep);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            // Fading from opaque to transparent while growing to maxScale makes each circle vanish
            // as it spreads.
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delayStep);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }

        animatorSet.playTogether(animators);

        requestLayout();
    }

    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws one circle centred at maxRadius on both axes with radius maxRadius minus
            // borderWidth, using the shared paint.
            canvas.drawCircle(maxRadius, maxRadius, maxRadius - borderWidth, ripplePaint);
        }

    }
}
