/*
 * A process-wide countdown driven by a reward fetched from the API. start() cancels any running
 * work, asks for the reward and, if it carries a positive countdown, starts a once-per-second
 * count three seconds later on the main thread. Each tick is sent to registered listeners, and
 * completion runs stopCountDown, which cancels everything and sends every listener
 * onStopTime(true). A shared on-screen Point is also kept, and listeners that move it are relayed
 * to the others.
 */
package com.lanrevel.live.module.helper;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.model.billing.RewardResponse;
import com.lanrevel.live.module.home.CountDownActivity;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.widget.CountDownView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CountDownManager {
    private static CountDownManager instance;
    private Disposable countDisposable;
    private List<CountDownListener> listeners;
    private Handler handler;
    private Point point;
    private Disposable timerDisposable;

    public interface CountDownListener {
        void onMove(int i, int i2);

        void onStartTime(int i);

        void onStopTime(boolean z);

        void onTime(int i);
    }

    /**
     * Goes on only when handleApiError returns false. The delayed start is posted on the
     * main-looper handler, so stopCountDown can cancel it during the three-second wait.
     */
    private void handleReward(ApiResponse<RewardResponse> apiResponse) throws Throwable {
        if (!ApiResponseHandler.handleApiError(apiResponse)) {
            RewardResponse data = apiResponse.getData();
            if (data == null || data.getCountDown() <= 0) {
                return;
            }
            data.getInterval();
            this.handler.postDelayed(() -> startCountDown(data), 3000L);
        }
    }

    private void onCountDownComplete() throws Throwable {
        stopCountDown();
    }

    private Point computePoint() {
        // In right-to-left layouts x is 0. Otherwise x is the screen width less dpToPx(80): if
        // that returns 240 on a 1080-pixel-wide screen, x is 840. y is the screen height less
        // dpToPx(241).
        return new Point(UiUtils.isRtl(AppState.getAppContext()) ? 0 : ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(80.0f), ResourceUtils.getScreenHeight() - ResourceUtils.dpToPx(241.0f));
    }

    private void onTick(RewardResponse rewardResponse, Long l) throws Throwable {
        // intervalRange emits 0 to countDown-1, so a countdown of 3 sends the values 2, 1 and 0.
        int countDown = (int) ((rewardResponse.getCountDown() - l.longValue()) - 1);
        for (CountDownListener countDownListener : this.listeners) {
            if (countDownListener != null) {
                countDownListener.onTime(countDown);
            }
        }
    }

    /**
     * Created lazily on the first call and shared after that.
     */
    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    private void startCountDown(RewardResponse rewardResponse) {
        // Completion leads to stopCountDown. The error consumer is empty, so a failed stream sends
        // listeners no onStopTime.
        this.countDisposable = io.reactivex.rxjava3.core.Observable.intervalRange(0L, rewardResponse.getCountDown(), 0L, 1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> onTick(rewardResponse, l), e -> {}, () -> onCountDownComplete());
        for (CountDownListener countDownListener : this.listeners) {
            if (countDownListener != null) {
                // Listeners receive the static CountDownView.remainTime here, not the countdown
                // from the response.
                countDownListener.onStartTime(CountDownView.remainTime);
            }
        }
    }

    public void addListener(CountDownListener countDownListener) {
        if (!this.listeners.contains(countDownListener)) {
            this.listeners.add(countDownListener);
        }
    }

    public void openCountDownPage(Activity activity) {
        // isCounting is false during the three-second delay before ticking begins, so nothing
        // opens then.
        if (isCounting()) {
            ShowNotifier.getInstance().setStatus(257);
            CountDownActivity.launch(activity, true);
        }
    }

    public Point getPoint() {
        // Computed on the first read only. start() recomputes it each time.
        if (this.point == null) {
            this.point = computePoint();
        }
        return this.point;
    }

    public void start(int i) {
        this.point = computePoint();
        // Stopping first cancels any earlier fetch, pending start or count. Since stopCountDown
        // always notifies, every start sends listeners onStopTime(true).
        stopCountDown();
        this.timerDisposable = AppUtils.subscribeOnMainThread(ApiCalls.fetchReward(i), response -> handleReward((ApiResponse<RewardResponse>) response), e -> e.printStackTrace());
    }

    public boolean isCounting() {
        Disposable disposable = this.countDisposable;
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * Changes the shared Point in place, so point must already be set by getPoint or start. The
     * listener that made the move is not told about it.
     */
    public void movePoint(CountDownListener countDownListener, int i, int i2) {
        this.point.x = i;
        this.point.y = i2;
        for (CountDownListener countDownListener2 : this.listeners) {
            if (countDownListener2 != null && countDownListener2 != countDownListener) {
                countDownListener2.onMove(i, i2);
            }
        }
    }

    public void stopCountDown() {
        // Passing null removes every pending runnable on this handler, including a delayed
        // startCountDown.
        this.handler.removeCallbacksAndMessages(null);
        Disposable disposable = this.timerDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
        Disposable disposable2 = this.countDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.countDisposable.dispose();
        }
        for (CountDownListener countDownListener : this.listeners) {
            if (countDownListener != null) {
                countDownListener.onStopTime(true);
            }
        }
    }

    public void removeListener(CountDownListener countDownListener) {
        if (this.listeners.contains(countDownListener)) {
            this.listeners.remove(countDownListener);
        }
    }

    public CountDownManager() {
        this.listeners = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
    }
}
