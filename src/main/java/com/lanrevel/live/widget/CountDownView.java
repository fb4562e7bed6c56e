/*
 * Shows a draggable floating countdown badge that follows a shared CountDownManager singleton. The
 * constructor inflates the layout and registers the view as a manager listener. It then calls
 * onStartTime, so a badge created while a countdown runs shows itself at once. onTime renders each
 * tick as text, and onStartTime and onStopTime show or hide the badge. A hide or show that cannot
 * apply yet is kept in pendingVisibility until applyPendingVisibility runs. Dragging moves the
 * view and reports an edge-snapped position to the manager, refreshPosition reads that stored
 * point back, and a short tap opens CountDownActivity.
 */
package com.lanrevel.live.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrevel.live.R;
import com.lanrevel.live.databinding.ViewCountDownBinding;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.module.home.CountDownActivity;
import com.lanrevel.live.util.LocaleManager;
import com.lanrevel.live.util.UiUtils;

public class CountDownView extends FrameLayout implements CountDownManager.CountDownListener {

    /**
     * Shared by all instances and passed to onStartTime from each constructor; onStartTime ignores
     * the number and only asks the manager whether it is counting.
     */
    public static int remainTime = 0;
    public int statusBarHeight;
    public ViewCountDownBinding binding;


    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read once here; onTouchEvent uses it as the smallest Y a drag may reach, keeping the
        // badge below the status bar.
        statusBarHeight = UiUtils.getStatusBarHeightSafe(getContext());
        binding = ViewCountDownBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOnClickListener(v -> openActivity(context, v));

        // Registering here means every inflated badge receives ticks and start/stop calls without
        // a separate attach call.
        CountDownManager.getInstance().addListener(this);
        onStartTime(remainTime);
    }


    public void setPageSource(String source) {
    }

    public void setRoot(String root) {
    }


    private void openActivity(Context context, View v) {
        //将Context下转为Activity， 因为过渡动画是在Activity中的方法， Context里没有
        CountDownActivity.launch((Activity) context, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    public long touchTime;

    /**
     * Snaps to the left or the right screen edge, depending on which side of the screen centre the
     * view's centre lies; with a 1080 px screen and a 200 px view the threshold is 440, so x=300
     * gives 0 and x=600 gives 880.
     */
    private float clampX(float x) {
        if (x < UiUtils.getScreenWidth(getContext()) / 2 - getWidth() / 2) {
            return 0;
        } else {
            return UiUtils.getScreenWidth(getContext()) - getWidth();
        }
    }


    //显示的时候刷新位置，恢复保存的位置数据
    private void scheduleRefresh() {
        // Posting defers the move to a later pass of the message queue, after a pending visibility
        // or layout change has been processed.
        post(() -> refreshPosition());
    }


    private void refreshPosition() {
        //如果这个时候恰好进入显示状态，而位置信息没有更新的话
        //此时这个View在上一个位置(即隐藏时的位置)
        Point point = CountDownManager.getInstance().getPoint();
        // With no stored point the view keeps its current position.
        if (point != null) {
            setX(point.x);
            setY(point.y);
        }
    }


    /**
     * -1 means nothing is pending; otherwise it holds VISIBLE or GONE, waiting for
     * applyPendingVisibility.
     */
    public int pendingVisibility = -1;

    public void applyPendingVisibility() {
        if (pendingVisibility == -1) return;
        // While the manager is still counting, nothing is applied and the pending value is kept
        // for a later call.
        if (!CountDownManager.getInstance().isCounting()) {
            if (pendingVisibility == VISIBLE) {
                setVisibility(VISIBLE);
            }
            if (pendingVisibility == View.GONE) {
                setVisibility(GONE);
            }
            pendingVisibility = -1;
            scheduleRefresh();
        }
    }


    public void attachToManager() {
        CountDownManager.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing false hides the badge without recording a pending GONE.
        onStopTime(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTime(int remainingTime) {
        setTime(remainingTime);
    }


    /**
     * The text is built from whole seconds: 3725 gives 01, 02, 05 with the hour format, while 125
     * gives hour 0, so only 02 and 05 go into the minute-second format.
     */
    private void setTime(int remainingTime) {
        int hour = remainingTime / 3600;
        int minute = remainingTime / 60 % 60;
        int second = remainingTime % 60;
        String hourFormat = String.format(LocaleManager.getInstance().configLocale, "%02d", hour);
        String minuteFormat = String.format(LocaleManager.getInstance().configLocale, "%02d", minute);
        String secondFormat = String.format(LocaleManager.getInstance().configLocale, "%02d", second);
        String time;
        if (hour <= 0) {
            //当小时为0 只显示分 秒
            time = binding.tvCountDown.getResources().getString(R.string.count_down_min_second, minuteFormat, secondFormat);
        } else {
            time = binding.tvCountDown.getResources().getString(R.string.count_down_hour_min_second, hourFormat, minuteFormat, secondFormat);
        }

        binding.tvCountDown.setText(time);
    }

    @Override
    public void onStartTime(int remainTime) {
        if (CountDownManager.getInstance().isCounting()) {
            if (getWindowVisibility() == GONE) {
                //这个时候的回调是onStartTime，但此时View的显示状态是GONE，所以这次show就不起效
                //等View变为其他状态，再改变View的可见状态
                pendingVisibility = VISIBLE;
            }

            setVisibility(VISIBLE);
            scheduleRefresh();
        }
    }

    @Override
    public void onStopTime(boolean clear) {
        // Always hides; clear also records GONE, so a later applyPendingVisibility keeps the badge
        // hidden.
        setVisibility(GONE);
        if (clear) {
            pendingVisibility = GONE;
        }
    }

    /**
     * downX/downY are the touch offsets inside the view, and downRawX/downRawY are screen
     * coordinates used by tap detection.
     */
    public float downX, downY, downRawX, downRawY;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (binding != null) {
                    binding.getRoot().setPressed(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the grab offset keeps the touched point under the finger instead of
                // moving the view's corner to it.
                int newX = (int) (event.getRawX() - downX);
                int newY = (int) (event.getRawY() - downY);
                // Y is clamped between the status bar height and the display height minus the
                // view's height, while X is not limited during the drag.
                int maxTop = UiUtils.getDisplayHeight((Activity) getContext()) - getHeight();
                int minTop = statusBarHeight;
                if (newY < minTop) {
                    newY = minTop;
                } else if (newY > maxTop) {
                    newY = maxTop;
                }
                setX(newX);
                setY(newY);
                // The manager receives the edge-snapped X while the view itself still follows the
                // finger, so the stored point matches where the badge will settle after ACTION_UP.
                CountDownManager.getInstance().movePoint(CountDownView.this, (int) clampX(newX), newY);
                break;
            case MotionEvent.ACTION_UP:
                // A gesture counts as a tap only if it lasts under 500 ms and moves under 50 px on
                // each axis; performClick then runs the listener that opens the activity.
                if (System.currentTimeMillis() - touchTime < 500
                        && Math.abs(event.getRawX() - downRawX) < 50
                        && Math.abs(event.getRawY() - downRawY) < 50) {
                    performClick();
                }

                // On release the badge snaps to the nearer screen edge through clampX.
                setX(clampX(getX()));
                if (binding != null) {
                    binding.getRoot().setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (binding != null) {
                    binding.getRoot().setPressed(false);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture in this view, so MOVE and UP
        // events keep arriving.
        return true;
    }

    @Override
    public void onMove(int x, int y) {
        setX(x);
        setY(y);
    }


}
