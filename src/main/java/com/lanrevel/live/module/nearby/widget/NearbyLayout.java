/*
 * Draws a radar of three fixed rings and two expanding ripple fills, and moves ten pairs of item
 * views onto random points of its two inner rings. Entries from apply are refilled into a pool and
 * each cycle takes ten of them. A full shuffle places and animates all pairs at once, then after
 * 3.7 seconds hands over to sequence mode, which moves one pair per step, three to four seconds
 * apart, and alternates the shown view of each pair per cycle. Placement searches run on an RxJava
 * io thread and results land on the main thread; isRunning, pendingStep and the two disposables
 * let reset and each new cycle stop stale work.
 */
package com.lanrevel.live.module.nearby.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.model.nearby.NearbyInfo;
import com.lanrevel.live.data.model.nearby.NearbyResponse;
import com.lanrevel.live.util.RandomUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleMaybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Children are pinned to the top-start corner and placed only by translation and scale;
 * nearbyItemViews holds the ten pairs and their current rectangles, shared by the full and
 * sequence modes.
 */
public class NearbyLayout extends ConstraintLayout implements DoubleBufferPool.PoolEmptyListener {
    /**
     * Every constructor ends in init, so the rings start animating as soon as the view exists,
     * before any data arrives.
     */
    public NearbyLayout(Context context) {
        super(context);
        init();
    }


    public NearbyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NearbyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Refilled by apply and drained ten entries at a time by startNearbyAnimation; this view is
     * registered as its empty listener, see onPoolEmpty.
     */
    public DoubleBufferPool<NearbyInfo> buffer = new DoubleBufferPool<>(this);
    /**
     * Both the number of view pairs created in initViews and the number of entries a cycle needs;
     * with fewer entries no cycle starts.
     */
    public static final int BUFFER_LOAD_SIZE = 10;
    /**
     * Placement work of the current sequence step; disposed before a new step or full shuffle and
     * in reset.
     */
    public Disposable singleDisposable;
    /**
     * The full-shuffle placement search; disposed by shuffleAll before a new search and by reset.
     */
    public Disposable allDisposable;
    /**
     * The most recently posted step of a cycle; each post overwrites it, so removeCallbacks on
     * this field cancels only that latest runnable.
     */
    private Runnable pendingStep;
    public Paint paint;
    public Paint paint2;
    public Paint paint3;
    public ValueAnimator invalidateAnimator;
    /**
     * Alpha of the two ripple fills, written by calculateAnimator and calculateAnimator2 and read
     * in dispatchDraw.
     */
    public int currentAplha = 255;
    public int currentAplha2 = 255;
    /**
     * Minimum spacing between two items on the same ring during a full shuffle; see isConflict.
     */
    public final int distance = ResourceUtils.dpToPx(80f);
    public int width;
    public int height;
    /**
     * Cleared by the first cycle that starts; from then on each ripple animator cancels and nulls
     * itself at its next repeat, and nothing in this class sets it back to true.
     */
    public volatile boolean enableDrawCircle = true;
    public boolean isRtL = false;
    /**
     * True while a cycle is in progress; io-thread searches and posted callbacks check it and stop
     * once reset or the end of a cycle clears it, and apply only starts a cycle while it is false.
     */
    public volatile boolean isRunning = false;

    public ValueAnimator calculateAnimator;
    public ValueAnimator calculateAnimator2;
    public final int largeCircleSize = ResourceUtils.dpToPx(480);
    public final int largeIconSize = ResourceUtils.dpToPx(80);
    public final int mediumCircleSize = ResourceUtils.dpToPx(350);
    public final int mediumIconSize = ResourceUtils.dpToPx(60);
    public final int smallCircleSize = ResourceUtils.dpToPx(216);
    public final int smallIconSize = ResourceUtils.dpToPx(50);
    public int centerX;
    public int centerY;
    /**
     * Step counter of the current sequence cycle, set to 0 in shuffleInSequence and raised by one
     * in each triggerNext step.
     */
    public int looperCount = 0;
    /**
     * Ripple end radius, half of a 550 dp diameter; both ripples grow from startCircleSize to
     * this.
     */
    public final int maxCircleSize = ResourceUtils.dpToPx(550) / 2;

    public final float startCircleSize = ResourceUtils.dpToPx(23);
    /**
     * Maps each pair to its rectangle, whose left and top become the translation and whose width
     * over largeIconSize gives the scale; Rect(-1, -1, -1, -1) marks a pair not placed yet.
     */
    public Map<Pair<NearbyItemView, NearbyItemView>, Rect> nearbyItemViews = new ArrayMap<>();
    public NearbyLayoutCallback callBack;
    public Paint paintCircleAnim;
    public float currentCircleDistance2;
    public float currentCircleDistance;
    /**
     * Minimum spacing between items on the same ring during a sequence step; see shuffleSingle.
     */
    public final int randomDistance = ResourceUtils.dpToPx(80f);
    /**
     * Which view of each pair receives the next entry in sequence mode; set true by a full shuffle
     * and by reset, and flipped at the start of each sequence cycle.
     */
    public volatile boolean showFirst = true;

    /**
     * Loads the cycle's entries into the first view of every placed pair, in shuffled order, and
     * starts their appear animations with a cumulative random value as fourth argument, each with
     * a click handler for its entry.
     */
    private void animateAll(List<NearbyInfo> infos) {
        List<Pair<NearbyItemView, NearbyItemView>> pairs = new ArrayList<>();
        for (Pair<NearbyItemView, NearbyItemView> pair : nearbyItemViews.keySet()) {
            Rect rect = nearbyItemViews.get(pair);
            // Any coordinate other than -1 means the pair was placed; pairs still at the Rect(-1,
            // -1, -1, -1) sentinel are skipped.
            if (rect != null && (rect.top != -1 || rect.bottom != -1 || rect.left != -1 || rect.right != -1)) {
                pairs.add(pair);
            }
        }
        // need shuffle pairs
        Collections.shuffle(pairs);
        // sumTime accumulates per item: for example 300 for the first, then -100 gives 200 and
        // +250 gives 450, so a later item can get a smaller value than the one before it.
        int sumTime = 0;
        for (int i = 0; i < pairs.size(); i++) {
            Pair<NearbyItemView, NearbyItemView> pair = pairs.get(i);
            if (pair.first != null) {
                // infos holds at least ten entries, as startNearbyAnimation checks, and there are
                // at most ten pairs, so get(i) stays in range.
                NearbyInfo info = infos.get(i);
                pair.first.loadNearbyInfo(info);
                if (i == 0) {

                    // The first item draws from 50..500; each later item adds a value from
                    // -150..350 to the running total.
                    sumTime += RandomUtils.randomInRange(50, 500);
                } else {
                    sumTime += RandomUtils.randomInRange(-150, 350);
                }
                // isRunning stays set through the entry animation, so new data cannot restart the
                // cycle; the delayed start that follows carries the cycle on.
                pair.first.startAppearAnim(i, 200, 1200, sumTime, null);
                // The handler captures this item's entry and looks up callBack at tap time, so a
                // callback cleared on detach is not called.
                pair.first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onClickNearbyInfo(info);
                        }

                    }
                });
            }
        }

    }

    /**
     * Hands the response's list to the pool; every caller has already rejected a null or empty
     * list.
     */
    private void buffer(NearbyResponse nearbyResponse) {
        List<NearbyInfo> nearbyInfos = nearbyResponse.getNearbyInfos();
        buffer.refill(nearbyInfos);
    }

    /**
     * Euclidean distance from the view center, truncated to int: a point 30 px right of and 40 px
     * below the center gives 50.
     */
    private int distanceOfCenter(Point point) {
        return (int) Math.sqrt(Math.pow(Math.abs(point.y - centerY), 2) + Math.pow(Math.abs(point.x - centerX), 2));
    }

    /**
     * Builds the children and paints, then starts three animators: invalidateAnimator only forces
     * redraws, while the two calculate animators compute the ripple values that dispatchDraw
     * reads.
     */
    private void init() {
        isRtL = UiUtils.isRtl(AppState.getAppContext());
        initViews();
        initPaint();
        // Only the frame callback matters: every frame of this endless 10 s loop calls
        // postInvalidate, which keeps dispatchDraw repainting, since the calculate animators just
        // update fields.
        invalidateAnimator = ValueAnimator.ofInt(0, 600);
        invalidateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                NearbyLayout.this.postInvalidate();
            }
        });
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(10000);
        invalidateAnimator.start();

        // Runs 0..3 every 4 s: alpha falls from 76 at 0 (3 * 25.5 = 76.5, truncated) to 0 at 3,
        // and the radius grows linearly with the value, halfway between startCircleSize and
        // maxCircleSize at 1.5.
        calculateAnimator = ValueAnimator.ofFloat(0, 3f);
        calculateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                currentAplha = (int) ((3f - value) * 25.5);
                currentCircleDistance = startCircleSize + ((maxCircleSize - startCircleSize) * value / 3f);
            }
        });
        calculateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        calculateAnimator.setRepeatMode(ValueAnimator.RESTART);
        calculateAnimator.setDuration(4000);
        calculateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Once enableDrawCircle is false, the next repeat posts a cleanup that cancels this
        // animator, drops its listeners and nulls the field; dispatchDraw then keeps using the
        // last computed alpha and radius.
        calculateAnimator.addListener(new AnimatorListenerAdapter() {
            private void clearCalculateAnimator() {
                if (calculateAnimator != null) {
                    calculateAnimator.cancel();
                    calculateAnimator.removeAllListeners();
                    calculateAnimator.removeAllUpdateListeners();
                }
                calculateAnimator = null;
                return;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (!enableDrawCircle) {
                    post(() -> clearCalculateAnimator());
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // Same ripple as calculateAnimator but started 2 s later, so the two ripples pulse half a
        // 4 s period apart.
        calculateAnimator2 = ValueAnimator.ofFloat(0, 3f);
        calculateAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                currentAplha2 = (int) ((3f - value) * 25.5);
                currentCircleDistance2 = startCircleSize + ((maxCircleSize - startCircleSize) * value / 3f);
            }
        });
        calculateAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        calculateAnimator2.setRepeatMode(ValueAnimator.RESTART);
        calculateAnimator2.setDuration(4000);
        calculateAnimator2.setStartDelay(2000);
        calculateAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        calculateAnimator2.addListener(new AnimatorListenerAdapter() {
            private void clearCalculateAnimator() {
                if (calculateAnimator2 != null) {
                    calculateAnimator2.cancel();
                    calculateAnimator2.removeAllListeners();
                    calculateAnimator2.removeAllUpdateListeners();
                }
                calculateAnimator2 = null;
                return;
            }

            private void clearCalculateAnimator2() {
                if (calculateAnimator2 != null) {
                    calculateAnimator2.cancel();
                    calculateAnimator2.removeAllListeners();
                    calculateAnimator2.removeAllUpdateListeners();
                }
                calculateAnimator2 = null;
                return;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (!enableDrawCircle) {
                    post(() -> clearCalculateAnimator());
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The start callback checks the flag as well, so this delayed animator can also
                // clear itself when it starts.
                if (!enableDrawCircle) {
                    post(() -> clearCalculateAnimator2());
                }

            }
        });
        calculateAnimator.start();
        calculateAnimator2.start();
    }

    /**
     * Three stroke paints for the fixed rings share cap, anti-aliasing, style and a 3 dp width;
     * paint2 and paint3 copy paint and change only the color.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.icon_nearby_edge));
        paint.setStrokeWidth(ResourceUtils.dpToPx(3));
        paint2 = new Paint(paint);
        paint2.setColor(getResources().getColor(R.color.icon_nearby_edge2));
        paint3 = new Paint(paint);
        paint3.setColor(getResources().getColor(R.color.icon_nearby_edge3));
        // One fill paint serves both ripples; dispatchDraw sets its alpha before drawing each of
        // them.
        paintCircleAnim = new Paint();
        paintCircleAnim.setAntiAlias(true);
        paintCircleAnim.setStyle(Paint.Style.FILL);
        paintCircleAnim.setColor(getResources().getColor(R.color.bloc_button_draw_color));


    }

    /**
     * Creates BUFFER_LOAD_SIZE pairs of item views, each child added with wrap-content size and
     * pinned by constraints to the top-start corner of this layout.
     */
    private void initViews() {
        for (int i = 0; i < BUFFER_LOAD_SIZE; i++) {
            NearbyItemView view = new NearbyItemView(getContext());
            // Ids from 0x1001 and 0x2001 keep the two views of every pair distinct for the
            // ConstraintSet: ten pairs use 0x1001..0x100A and 0x2001..0x200A.
            view.setId(i + 0x1001);
            addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            NearbyItemView view2 = new NearbyItemView(getContext());
            view2.setId(i + 0x2001);
            addView(view2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            // Target id 0 is ConstraintSet.PARENT_ID, so both views are anchored to the parent's
            // start and top, and positioning is then done purely by translation.
            set.connect(view.getId(), ConstraintSet.START, 0, ConstraintSet.START, 0);
            set.connect(view.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
            set.connect(view2.getId(), ConstraintSet.START, 0, ConstraintSet.START, 0);
            set.connect(view2.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
            set.applyTo(this);
            setConstraintSet(null);
            // Every pair starts at the unplaced sentinel until a shuffle assigns it a rectangle.
            nearbyItemViews.put(new Pair<>(view, view2), new Rect(-1, -1, -1, -1));
        }
    }

    /**
     * Strictly closer than distance counts as a clash, compared in squared form: with distance 80,
     * offsets (60, 50) give 6100 < 6400, a conflict, while (60, 60) give 7200, no conflict.
     */
    private boolean isConflict(Point point1, Point point2, int distance) {
        return Math.pow(Math.abs(point1.y - point2.y), 2) + Math.pow(Math.abs(point1.x - point2.x), 2) < Math.pow(distance, 2);

    }

    /**
     * Hides every view, then moves both views of each placed pair to its rectangle's top-left and
     * scales them by width / largeIconSize.
     */
    private void layoutAll() {
        resetAll();
        for (Pair<NearbyItemView, NearbyItemView> pair : nearbyItemViews.keySet()) {
            Rect position = nearbyItemViews.get(pair);
            if (position != null && (position.top != -1 || position.bottom != -1 || position.left != -1 || position.right != -1)) {
                if (pair.first != null) {
                    // Views are anchored to the start edge, which is the right edge in RTL, so the
                    // x offset is negated there.
                    pair.first.setTranslationX(position.left * (isRtL ? -1 : 1));
                    pair.first.setTranslationY(position.top);
                    // A full-size inner-ring rectangle gives scale 1; a 60 dp outer-ring icon
                    // gives 60 / 80 = 0.75.
                    float scale = Math.abs(position.right - position.left) * 1f / largeIconSize;
                    pair.first.setScaleX(scale);
                    pair.first.setScaleY(scale);
                }
                if (pair.second != null) {
                    pair.second.setTranslationX(position.left * (isRtL ? -1 : 1));
                    pair.second.setTranslationY(position.top);
                    float scale = Math.abs(position.right - position.left) * 1f / largeIconSize;
                    pair.second.setScaleX(scale);
                    pair.second.setScaleY(scale);
                }
            }
        }
    }

    /**
     * Calls reset on both views of every pair, placed or not; used before a full layout and by
     * reset.
     */
    private void resetAll() {
        for (Pair<NearbyItemView, NearbyItemView> pair : nearbyItemViews.keySet()) {
            if (pair.first != null) {
                pair.first.reset();
            }
            if (pair.second != null) {
                pair.second.reset();
            }
        }
    }

    // Places up to 4 items on the small circle and 6 on the medium circle, giving up after one second.
    private void shuffleAll(Consumer<List<Rect>> consumer) {
        // Both searches are disposed first, so a result from an earlier search is not delivered
        // after this one starts.
        if (allDisposable != null && !allDisposable.isDisposed()) {
            allDisposable.dispose();
        }
        if (singleDisposable != null && !singleDisposable.isDisposed()) {
            singleDisposable.dispose();
        }
        // The search runs on the io scheduler and the consumer receives the rectangle list on the
        // main thread, where it lays out and animates the views.
        allDisposable = Observable.create(new ObservableOnSubscribe<List<Rect>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Rect>> emitter) throws Throwable {
                long start = System.currentTimeMillis();
                Set<Point> placedInSmall = new HashSet<>();
                Set<Point> placedInMedium = new HashSet<>();
                // Each pass tries one inner-ring and one outer-ring candidate until ten are
                // placed; an early stop leaves the emitted list shorter than ten.
                while (placedInMedium.size() + placedInSmall.size() != BUFFER_LOAD_SIZE) {
                    if (Math.abs(System.currentTimeMillis() - start) >= 1000) {
                        break;
                    }

                    if (placedInSmall.size() < 4) {

                        // placeX is drawn across the circle's width and y is solved from the
                        // circle equation: for radius r and placeX = centerX + 0.6r, plusOrMinor
                        // is 0.8r, and one of centerY ± 0.8r is picked at random.
                        int placeX = RandomUtils.randomInRange(centerX - smallCircleSize / 2, centerX + smallCircleSize / 2);
                        int plusOrMinor = (int) Math.sqrt(Math.pow(smallCircleSize / 2, 2) - Math.pow(Math.abs(centerX - placeX), 2));
                        int placeY1 = centerY + plusOrMinor;
                        int placeY2 = centerY - plusOrMinor;
                        boolean useBiggerY = RandomUtils.nextRandomBoolean();
                        boolean isConflict = false;
                        for (Point point : placedInSmall) {
                            if (isConflict(point, new Point(placeX, useBiggerY ? placeY1 : placeY2), distance)) {
                                isConflict = true;
                                break;
                            }
                        }
                        if (!isConflict) {
                            placedInSmall.add(new Point(placeX, useBiggerY ? placeY1 : placeY2));
                        }
                    }
                    if (placedInMedium.size() < 6) {
                        int placeX = RandomUtils.randomInRange(centerX - mediumCircleSize / 2, centerX + mediumCircleSize / 2);
                        // Outer-ring candidates closer than 30 dp to either edge of the screen
                        // width are dropped; continue skips only the rest of this pass, since the
                        // outer-ring step comes last.
                        if (placeX + ResourceUtils.dpToPx(30) > UiUtils.getScreenWidth(getContext()) || placeX - ResourceUtils.dpToPx(30) < 0) {
                            continue;
                        }
                        int plusOrMinor = (int) Math.sqrt(Math.pow(mediumCircleSize / 2, 2) - Math.pow(Math.abs(centerX - placeX), 2));
                        int placeY1 = centerY + plusOrMinor;
                        int placeY2 = centerY - plusOrMinor;
                        boolean useBiggerY = RandomUtils.nextRandomBoolean();
                        boolean isConflict = false;
                        for (Point point : placedInMedium) {
                            if (isConflict(point, new Point(placeX, useBiggerY ? placeY1 : placeY2), distance)) {
                                isConflict = true;
                                break;
                            }
                        }
                        if (!isConflict) {
                            placedInMedium.add(new Point(placeX, useBiggerY ? placeY1 : placeY2));
                        }
                    }

                }
                // Inner-ring points become full-size largeIconSize squares centered on the point.
                List<Rect> emitRects = new ArrayList<>();
                for (Point point : placedInSmall) {
                    Rect rect = new Rect(point.x - largeIconSize / 2, point.y - largeIconSize / 2, point.x + largeIconSize / 2, point.y + largeIconSize / 2);
                    emitRects.add(rect);
                }
                for (Point point : placedInMedium) {
                    int size = RandomUtils.nextRandomBoolean() ? smallIconSize : mediumIconSize;
                    // Outer-ring squares are 50 or 60 dp but keep the top-left of a centered 80 dp
                    // square, so their center lies up and left of the point: a 60 dp icon spans
                    // x-40..x+20 dp.
                    Rect rect = new Rect(point.x - largeIconSize / 2, point.y - largeIconSize / 2, point.x - largeIconSize / 2 + size, point.y - largeIconSize / 2 + size);
                    emitRects.add(rect);
                }

                emitter.onNext(emitRects);
                emitter.onComplete();
            }
        }).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);

    }

    /**
     * Starts a sequence cycle: takes the placed pairs in map order and moves the first one, with
     * each later pair following from triggerNext.
     */
    private void shuffleInSequence(List<NearbyInfo> infos, Consumer<NearbyItemPlacement> consumer) {
        if (singleDisposable != null && !singleDisposable.isDisposed()) {
            singleDisposable.dispose();
            singleDisposable = null;
        }
        // Posted rather than run directly and stored in pendingStep, so startNearbyAnimation or
        // reset can still remove it before it runs.
        post(pendingStep = new Runnable() {
            @Override
            public void run() {

                List<Pair<NearbyItemView, NearbyItemView>> pairs = new ArrayList<>();
                for (Pair<NearbyItemView, NearbyItemView> pair : nearbyItemViews.keySet()) {
                    Rect rect = nearbyItemViews.get(pair);
                    if (rect != null && (rect.top != -1 || rect.bottom != -1 || rect.left != -1 || rect.right != -1)) {
                        pairs.add(pair);
                    }
                }
                // looperCount restarts at 0 for the new cycle; triggerNext counts up from here.
                looperCount = 0;
                // Nothing placed yet: the cycle ends and a new one is requested, which starts only
                // if the pool still yields ten entries.
                if (pairs.isEmpty()) {
                    isRunning = false;
                    startNearbyAnimation(false);
                    return;
                }
                Pair<NearbyItemView, NearbyItemView> pair = pairs.remove(0);

                Rect positionRect = nearbyItemViews.get(pair);
                // infos.remove(0) consumes the acquired list, so pairs and infos advance together
                // by one element per step.
                shuffleNext(pairs, pair, positionRect, infos.remove(0), infos, consumer);
            }
        });

    }

    /**
     * Runs one step while isRunning: finds a new rectangle for pair on the io thread, hands the
     * placement to consumer on the main thread, then schedules the next step.
     */
    private void shuffleNext(List<Pair<NearbyItemView, NearbyItemView>> pairs, Pair<NearbyItemView, NearbyItemView> pair, Rect positionRect, NearbyInfo info, List<NearbyInfo> infos, Consumer<NearbyItemPlacement> consumer) {
        if (isRunning) {
            // map only builds the placement Observable; the search itself runs when that
            // Observable is subscribed below, and ObservableSingleMaybe yields the one mapped
            // value.
            singleDisposable = new ObservableSingleMaybe<>(Observable.just(positionRect)
                    .map(new Function<Rect, Observable<NearbyItemPlacement>>() {
                        @Override
                        public Observable<NearbyItemPlacement> apply(Rect rect) throws Throwable {
                            return shuffleSingle(pair, looperCount, rect, info);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                    .subscribe(new Consumer<Observable<NearbyItemPlacement>>() {
                        @Override
                        public void accept(Observable<NearbyItemPlacement> nearbyItemPlacementObservable) throws Throwable {
                            // reset may have cleared isRunning while the step was in flight; the
                            // step then ends here and schedules nothing.
                            if (!isRunning) {
                                return;
                            }
                            if (consumer != null) {
                                // Placement failures from shuffleSingle reach this empty error
                                // handler, so a step that finds no spot leaves that pair's views
                                // where they were.
                                nearbyItemPlacementObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                    }
                                });
                            }
                            // The next step is scheduled right after subscribing, without waiting
                            // for the placement; its own 3 to 4 s delay spaces the steps.
                            triggerNext(pairs, infos, consumer);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // An error in this step still advances the cycle, unless the cycle was
                            // stopped.
                            if (!isRunning) {
                                return;
                            }
                            Log.getStackTraceString(throwable);
                            triggerNext(pairs, infos, consumer);
                        }
                    });
        }
    }

    /**
     * Searches for up to one second for a free random spot on one of the two inner rings, stores
     * it in nearbyItemViews and emits it, or signals an error when no spot is found.
     */
    private Observable<NearbyItemPlacement> shuffleSingle(Pair<NearbyItemView, NearbyItemView> pair, int looperCount, Rect initial, NearbyInfo info) {
        return Observable.create(new ObservableOnSubscribe<NearbyItemPlacement>() {
            @Override
            public void subscribe(ObservableEmitter<NearbyItemPlacement> emitter) throws Throwable {

                long start = System.currentTimeMillis();
                Set<Point> placedInSmall = new HashSet<>();
                Set<Point> placedInMedium = new HashSet<>();
                // Each current rectangle's center is sorted to the ring it lies nearest, giving
                // the points every candidate is checked against.
                for (Rect rect : nearbyItemViews.values()) {
                    Point curCenterPoint = new Point((rect.right + rect.left) / 2, (rect.bottom + rect.top) / 2);
                    // Ties go to the outer ring; with ring radii 108 and 175 dp, a center 150 dp
                    // out gives 42 against 25, so it counts as outer.
                    if (Math.abs(distanceOfCenter(curCenterPoint) - smallCircleSize / 2) >= Math.abs(distanceOfCenter(curCenterPoint) - mediumCircleSize / 2)) {
                        placedInMedium.add(curCenterPoint);
                    } else {
                        placedInSmall.add(curCenterPoint);
                    }

                }
                Rect rect = null;
                while (true) {
                    if (Math.abs(System.currentTimeMillis() - start) >= 1000) {
                        break;
                    }
                    // A stop during the search completes with no placement, leaving the consumer
                    // and the map untouched.
                    if (!isRunning) {
                        emitter.onComplete();
                        return;
                    }
                    // isLarge picks the inner ring, which always takes a full-size icon; otherwise
                    // the outer ring with a 50 or 60 dp icon is used.
                    boolean isLarge = RandomUtils.nextRandomBoolean();
                    int circleDiameter = isLarge ? smallCircleSize : mediumCircleSize;

                    int placeX = RandomUtils.randomInRange(centerX - circleDiameter / 2, centerX + circleDiameter / 2);
                    int plusOrMinor = (int) Math.sqrt(Math.pow(circleDiameter / 2, 2) - Math.pow(Math.abs(centerX - placeX), 2));
                    int placeY1 = centerY + plusOrMinor;
                    int placeY2 = centerY - plusOrMinor;
                    // Unlike in shuffleAll, the 30 dp screen-edge check here applies to both
                    // rings.
                    if (placeX + ResourceUtils.dpToPx(30f) > UiUtils.getScreenWidth(getContext()) || placeX - ResourceUtils.dpToPx(30f) < 0) {
                        continue;
                    }

                    boolean useBiggerY = RandomUtils.nextRandomBoolean();
                    boolean isConflict = false;
                    // Spacing is checked with randomDistance and only against points on the same
                    // ring.
                    for (Point point : isLarge ? placedInSmall : placedInMedium) {
                        if (isConflict(point, new Point(placeX, useBiggerY ? placeY1 : placeY2), randomDistance)) {
                            isConflict = true;
                            break;
                        }
                    }
                    if (!isConflict) {
                        int size = isLarge ? largeIconSize : (RandomUtils.nextRandomBoolean() ? smallIconSize : mediumIconSize);
                        Point point = new Point(placeX, useBiggerY ? placeY1 : placeY2);
                        // Same top-left rule as in shuffleAll: the box starts 40 dp up and left of
                        // the point and extends by size.
                        rect = new Rect(point.x - largeIconSize / 2, point.y - largeIconSize / 2, point.x - largeIconSize / 2 + size, point.y - largeIconSize / 2 + size);
                        break;
                    }
                }

                if (rect != null) {
                    NearbyItemPlacement placement = new NearbyItemPlacement();
                    placement.pair = pair;
                    placement.rect = rect;
                    placement.scale = Math.abs(rect.right - rect.left) * 1f / largeIconSize;
                    placement.info = info;
                    // The map is updated here, on the io thread, before the placement is emitted,
                    // so later steps of the cycle see the new spot.
                    nearbyItemViews.put(pair, rect);
                    emitter.onNext(placement);
                } else {
                    // A failed search reaches the empty error handler in shuffleNext, and the pair
                    // keeps its previous rectangle.
                    emitter.onError(new IllegalArgumentException("failed to place item in position"));
                }
                emitter.onComplete();
            }
        });

    }

    /**
     * Starts a cycle from ten pooled entries: true lays out every pair at once, false runs the
     * sequence; with fewer than ten entries it returns before touching any state of this view.
     */
    private void startNearbyAnimation(boolean shuffleAll) {
        List<NearbyInfo> infos = buffer.acquire(BUFFER_LOAD_SIZE);
        if (infos.size() < BUFFER_LOAD_SIZE) {
            // not enough to play whole animation
            return;
        }
        if (infos.isEmpty()) {
            return;
        }
        // From here the ripples stop at their next repeat, and isRunning keeps apply from starting
        // a second cycle.
        enableDrawCircle = false;
        isRunning = true;
        // Drops the posted step of any earlier cycle before this one posts its own.
        removeCallbacks(pendingStep);
        if (shuffleAll) {
            showFirst = true;
            shuffleAll(new Consumer<List<Rect>>() {
                @Override
                public void accept(List<Rect> rects) throws Throwable {
                    // Rectangles go to pairs in map order; when the search placed fewer than ten,
                    // the remaining pairs keep whatever rectangle they had, the sentinel on a
                    // first run.
                    int c = 0;
                    int size = rects.size();

                    for (Pair<NearbyItemView, NearbyItemView> pair : nearbyItemViews.keySet()) {
                        if (c == size) break;
                        nearbyItemViews.put(pair, rects.get(c));
                        c++;
                    }
                    // layoutAll hides and positions the views before animateAll loads the entries
                    // and starts their appear animations.
                    layoutAll();
                    animateAll(infos);
                    // 3.7 s after the full layout, sequence mode takes over; isRunning is cleared
                    // first so that, if the pool is short, a later apply can start a cycle again.
                    postDelayed(pendingStep = new Runnable() {
                        @Override
                        public void run() {
                            isRunning = false;
                            startNearbyAnimation(false);
                        }
                    }, 3700);
                }
            });
        } else {
            // After a full shuffle showFirst is true, so the first sequence cycle flips it to
            // false and sends new entries to the second views while the first views fade out.
            showFirst = !showFirst;
            shuffleInSequence(infos, new SequenceConsumer(this));
        }


    }


    /**
     * Schedules the next sequence step after 3000 to 4000 ms (randomInRange(2000, 3000) + 1000);
     * when the pairs run out it ends the cycle and requests the next one.
     */
    private void triggerNext(List<Pair<NearbyItemView, NearbyItemView>> pairs, List<NearbyInfo> infos, Consumer<NearbyItemPlacement> consumer) {
        postDelayed(pendingStep = new Runnable() {
            @Override
            public void run() {
                looperCount = looperCount + 1;
                if (!pairs.isEmpty()) {
                    Pair<NearbyItemView, NearbyItemView> poll = pairs.remove(0);
                    // If infos is empty, info stays null, and SequenceConsumer then shows nothing
                    // new for that pair and only fades its other view.
                    NearbyInfo info = null;
                    if (!infos.isEmpty()) {
                        info = infos.remove(0);
                    }
                    // Stops the cycle without requesting another when looperCount falls outside
                    // 0..size-1; each step adds one to it, starting from 0.
                    if (looperCount < 0 || looperCount >= nearbyItemViews.size()) {
                        isRunning = false;
                        return;
                    }
                    shuffleNext(pairs, poll, nearbyItemViews.get(poll), info, infos, consumer);

                } else {
                    isRunning = false;
                    startNearbyAnimation(false);
                }
            }
        }, RandomUtils.randomInRange(2000, 3000) + 1000);

    }

    /**
     * A null or empty response only calls callBack.apply(); otherwise the entries are pooled and a
     * sequence cycle starts unless one is running, in which case they wait for a later cycle.
     */
    public void apply(NearbyResponse nearbyResponse) {
        if (nearbyResponse == null || nearbyResponse.getNearbyInfos() == null || nearbyResponse.getNearbyInfos().size() == 0) {
            if (this.callBack != null) {
                this.callBack.apply();
            }
            return;
        }
        buffer(nearbyResponse);
        if (!isRunning) {
            startNearbyAnimation(false);
        }
    }

    /**
     * Rings and ripples are drawn before super.dispatchDraw, so every child view appears on top of
     * them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, smallCircleSize / 2, paint);
        canvas.drawCircle(centerX, centerY, mediumCircleSize / 2, paint2);
        canvas.drawCircle(centerX, centerY, largeCircleSize / 2, paint3);
        paintCircleAnim.setAlpha(currentAplha);
        canvas.drawCircle(centerX, centerY, currentCircleDistance, paintCircleAnim);
        paintCircleAnim.setAlpha(currentAplha2);
        canvas.drawCircle(centerX, centerY, currentCircleDistance2, paintCircleAnim);


        super.dispatchDraw(canvas);
    }

    /**
     * Stops the cycle, drops the callback and cancels whichever animators still exist; the
     * calculate animators may already have nulled themselves.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
        this.callBack = null;
        if (invalidateAnimator != null) {
            invalidateAnimator.cancel();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.removeAllUpdateListeners();

        }
        if (calculateAnimator != null) {
            calculateAnimator.cancel();
            calculateAnimator.removeAllListeners();
            calculateAnimator.removeAllUpdateListeners();
        }
        if (calculateAnimator2 != null) {
            calculateAnimator2.cancel();
            calculateAnimator2.removeAllListeners();
            calculateAnimator2.removeAllUpdateListeners();
        }
    }

    /**
     * The pool reports running dry here; the call is forwarded only when a callback is set.
     */
    @Override
    public void onPoolEmpty() {
        if (callBack != null) {
            callBack.onPoolEmpty();
        }
    }

    /**
     * The center is the middle of this view and feeds both the ring drawing and every placement
     * search; until the first size change it is 0, 0.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * Cancels the pending placement work and the pending cycle step posted by this view, then
     * hides all items.
     */
    public void reset() {
        showFirst = true;
        // Clearing isRunning makes in-flight io searches and posted step callbacks return at their
        // isRunning checks.
        isRunning = false;
        if (allDisposable != null && !allDisposable.isDisposed()) {
            allDisposable.dispose();
        }
        if (singleDisposable != null && !singleDisposable.isDisposed()) {
            singleDisposable.dispose();
        }

        resetAll();
        removeCallbacks(pendingStep);


    }

    public void stopNearbyAnimation() {
        reset();
    }

    /**
     * Stores the callback and starts with a full shuffle, even while a cycle is running, unless
     * the response has no entries.
     */
    public void apply(NearbyResponse nearbyResponse, NearbyLayoutCallback callBack) {
        this.callBack = callBack;
        apply(nearbyResponse, true);
    }

    /**
     * onClickNearbyInfo fires when a shown item is tapped, onPoolEmpty when the buffer pool
     * reports empty, and apply when a response carries no entries.
     */
    public interface NearbyLayoutCallback {
        void onClickNearbyInfo(NearbyInfo info);

        void onPoolEmpty();

        void apply();

    }

    /**
     * Result of one sequence-step search: the pair to move, its new rectangle, the scale width /
     * largeIconSize and the entry to show, which may be null.
     */
    public class NearbyItemPlacement {
        public Pair<NearbyItemView, NearbyItemView> pair;
        public Rect rect;
        public float scale;
        public NearbyInfo info;
    }

    /**
     * The boolean is passed as startNearbyAnimation's shuffleAll flag, not written to the
     * showFirst field; unlike the one-argument apply, this starts a cycle even while one runs.
     */
    public void apply(NearbyResponse nearbyResponse, boolean showFirst) {
        if (nearbyResponse == null || nearbyResponse.getNearbyInfos() == null || nearbyResponse.getNearbyInfos().size() == 0) {
            if (this.callBack != null) {
                this.callBack.apply();
            }
            return;
        }
        buffer(nearbyResponse);
        startNearbyAnimation(showFirst);
    }
}
