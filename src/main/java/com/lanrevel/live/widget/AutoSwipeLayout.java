/*
 * Stacks child views full-size on top of each other and slides the topmost one off to the left
 * when it is removed. New views go in at index 0, so they sit under the existing ones. The last
 * child is the one drawn on top and the one removeTopView takes. The disappear animation needs the
 * layout's width, so it is installed from a one-shot global-layout callback once the width is
 * non-zero.
 */
package com.lanrevel.live.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AutoSwipeLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Shared params given to every added view, so each child fills the layout.
     */
    public FrameLayout.LayoutParams childLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);

    public AutoSwipeLayout(Context context) {
        this(context, null);
    }

    public AutoSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void setupLayoutTransition(ViewGroup container) {
        LayoutTransition layoutTransition = new LayoutTransition();
        ObjectAnimator animOut = null;
        // The slide distance is the width read at setup time; if the width changes later, the old
        // distance stays.
        PropertyValuesHolder in_trans_x = PropertyValuesHolder.ofFloat
                ("translationX", 0, -getWidth());
        PropertyValuesHolder in_alpha = PropertyValuesHolder.ofFloat
                ("alpha", 1.0f, 0.9f);
        // The target is null because LayoutTransition points the animator at the child being
        // removed when it runs.
        animOut = ObjectAnimator.ofPropertyValuesHolder((Object) null, in_trans_x, in_alpha);
        // Only the DISAPPEARING animation is replaced; the other transition types keep
        // LayoutTransition's default animators.
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        layoutTransition.setDuration(300);
        container.setLayoutTransition(layoutTransition);
    }

    public void addSwipeView(View view) {
        // Index 0 puts the new view at the bottom of the stack, behind the views already shown.
        addView(view, 0, childLayoutParams);
    }

    public void removeTopView() {
        View topView = getTopView();
        if (topView != null) {
            removeView(topView);
        }
    }

    public View getTopView() {
        if (getChildCount() > 0) {
            // The last child is drawn last, so it is the one on top.
            return getChildAt(getChildCount() - 1);
        }
        return null;
    }

    @Override
    public void onGlobalLayout() {
        // Before the first real layout the width is 0, which would give a zero slide distance. The
        // listener stays registered until a real width arrives, then it is removed so setup runs
        // once.
        if (getWidth() != 0) {
            setupLayoutTransition(AutoSwipeLayout.this);
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
