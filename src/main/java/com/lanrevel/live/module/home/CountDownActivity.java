/*
 * Shows a countdown offer for one first-recharge item and lets the user buy it. onCreate binds the
 * layout, registers for ticks with the CountDownManager singleton, marks AppState ready and starts
 * FirstRechargeViewModel loading. The view model's LiveData feeds showSkuItems and
 * handlePurchaseResult. The "auto_status" extra decides whether the content animates to and from
 * the manager's point or opens and closes with no animation. Each tick rewrites the hour, minute
 * and second fields, a zero tick closes the screen, and onDestroy removes the listener and clears
 * the ready flag.
 */
package com.lanrevel.live.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.databinding.ActivityCountdownBinding;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.util.LocaleManager;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.List;

public class CountDownActivity extends BaseActivity implements CountDownManager.CountDownListener {

    private ActivityCountdownBinding mActivityCountdownBinding;
    private FirstRechargeViewModel mViewModel;
    private SkuItem mSkuItem;
    /**
     * Milliseconds of the last accepted buy tap; it starts at 0, so the first tap always passes
     * the one-second check.
     */
    private long lastClickBuyTimeStamp;//记录用户上次点击购买的时间戳 用来做防抖
    /**
     * Offset between the content's resting place and the icon point. It is the translate start
     * when opening and the translate end when closing.
     */
    private int pointX, pointY;

    /**
     * Read from the "auto_status" extra; true skips both the open and close animations.
     */
    private boolean auto;//标记 页面逻辑

    /**
     * Set by the first back press and never cleared, so later presses do nothing while the close
     * animation runs or finish is pending.
     */
    private boolean backPressed;//多次返回的处理

    private static final String TAG = "CountDownActivity";

    private void showSkuItems(@Nullable List<SkuItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // FirstRechargeViewModel already posts a one-item list, so taking index 0 loses nothing.
        mSkuItem = items.get(0);//只取第一项
        mActivityCountdownBinding.tvCoins.setText(String.valueOf(mSkuItem.counts));

        if (mSkuItem.rewardCounts > 0) {
            mActivityCountdownBinding.tvAdd.setVisibility(View.VISIBLE);
            mActivityCountdownBinding.tvAdd.setText(ResourceUtils.formatString(R.string.buy_coins_add_coins, mSkuItem.rewardCounts));
        }else {
            mActivityCountdownBinding.tvAdd.setVisibility(View.GONE);
        }

        mActivityCountdownBinding.tvPrice.setText(String.valueOf(mSkuItem.price));
        float discount = mSkuItem.discount;
        // Only a fraction strictly between 0 and 1 shows the badge. For example, 0.8 gives off =
        // 80, followed by the symbol_point string; 0, 1 or more hides it.
        if (discount > 0 && discount < 1) {
            int off = (int) (discount * 100);
            mActivityCountdownBinding.icDiscount.setVisibility(View.VISIBLE);
            String text = String.format("%s%s",ResourceUtils.formatString(R.string.coins_buy_discount,off),getResources().getString(R.string.symbol_point));
            mActivityCountdownBinding.icDiscount.setText(text);
        }else {
            mActivityCountdownBinding.icDiscount.setVisibility(View.GONE);
        }

    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void handlePurchaseResult(PurchaseViewModel.PurchaseResult purchaseResult) {
        if (purchaseResult.success) {
            // show a toast
            ToastUtils.makeToast(this, R.string.message_purchase_success, 0).show();
            //退出页面
            SessionManager.getInstance().fetchMainInfo(null);
            // On success the main info is fetched again and the screen closes. On failure the
            // screen stays open for another try.
            finish();
        }else {
            ToastUtils.makeToast(this, R.string.message_purchase_failure, 0).show();
        }
    }

    /**
     * 启动方法，把当前Activity传进来
     *
     * @param auto     true自动打开 false用户点击打开
     */
    public static void launch(Activity activity, boolean auto) {
        Intent intent = new Intent(activity,CountDownActivity.class);
        // onCreate reads this extra and treats a missing one as false.
        intent.putExtra("auto_status",auto);
        activity.startActivity(intent);
        // Turns off the system transition, so only animationForContent's animation, or none when
        // auto, is seen.
        activity.overridePendingTransition(0,0);
    }

    private void onBuyClicked(View view) {
        long now = System.currentTimeMillis();
        // Taps less than 1000 ms after the last accepted one are ignored. For example, taps at
        // 5000 and 5600 ms send one purchase, and a third tap at 6100 ms sends another. Math.abs
        // also lets a tap through after the clock moves back by a second or more.
        if (Math.abs(now - lastClickBuyTimeStamp) >= 1000L) { // 1s时间debounce
            lastClickBuyTimeStamp = now;
            if (mSkuItem != null && mViewModel != null && UiUtils.isActivityAlive(this)) {
                mViewModel.onSkuItemClick(mSkuItem);
            }
        }
    }

    /**
     * 动画支持返回效果
     *
     * @param close 是否是关闭 false打开时触发
     */
    public void animationForContent(boolean close) {
        float openStartAlpha = 0.0f;
        float openEndAlpha = 1.0f;
        float closeStartAlpha = 1.0f;
        float closeEndAlpha = 0.0f;

        // Opening fades from 0 to 1, scales from 0 to 1 and slides from (pointX, pointY) to rest.
        // Closing runs each of these in reverse, so the content shrinks into the point.
        AlphaAnimation alphaAnimation = new AlphaAnimation(close ? closeStartAlpha : openStartAlpha, close ? closeEndAlpha : openEndAlpha);
        ScaleAnimation scaleAnimation = new ScaleAnimation(close ? openEndAlpha : openStartAlpha, close ? openStartAlpha : openEndAlpha,
                close ? openEndAlpha : openStartAlpha, close ? openStartAlpha : openEndAlpha);

        float startFromX = close ? 0 : pointX;
        float endToX = close ? pointX : 0;
        float startFromY = close ? 0 : pointY;
        float endToY = close ? pointY : 0;

        TranslateAnimation translateAnimation = new TranslateAnimation(startFromX, endToX, startFromY, endToY);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        // Fill-after keeps the final frame, so the closed content stays hidden until finish takes
        // effect.
        animationSet.setFillAfter(true);
        animationSet.setDuration(300L);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the closing run ends the activity; the opening run leaves it open.
                if (close) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mActivityCountdownBinding.contentParent.startAnimation(animationSet);
    }

    @Override
    public void onBackPressed() {
        boolean canBack = !backPressed;
        if (canBack) {
            backPressed = true;
            // An auto-opened screen closes at once; a user-opened one calls finish only when the
            // close animation ends.
            if (auto) {//自动打开没有动画
                finish();
                overridePendingTransition(0,0);
            }else {//用户点击  打关动画
                //执行动画  执行完成会finish 处理避免多次点击执行动画
                animationForContent(true);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and up, the window may lay out past system bar limits and into short-edge
        // display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//28 异形屏适配
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
        }
        //数据绑定
        mActivityCountdownBinding = DataBindingUtil.setContentView(this,R.layout.activity_countdown);
        //添加倒计时监听
        CountDownManager.getInstance().addListener(this);
        // Stays true for this screen's lifetime; onDestroy resets it.
        AppState.setReady(true);
        //初始化viewModel
        mViewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(FirstRechargeViewModel.class);
        mViewModel.setUp(this, getSupportFragmentManager(), TAG);
        // LiveData gives a new observer its latest value, so an item set before these observers
        // attach is still shown.
        mViewModel.fetchSkuItem(false);
        mViewModel.itemsLiveData.observe(this, items -> showSkuItems(items));
        mViewModel.resultLiveData.observe(this, this::handlePurchaseResult);
        //点击事件
        mActivityCountdownBinding.ivClose.setOnClickListener(this::onCloseClicked);
        mActivityCountdownBinding.layoutBuy.setOnClickListener(this::onBuyClicked);

        //这是图标点击位置的偏移量计算
        Point point = CountDownManager.getInstance().getPoint();
        pointX = point.x;
        // Adds 41 dp to the icon's y minus half the gap between screen height and width. For
        // example, point.y 1500, height 2340 and width 1080 give 1500 − 630 = 870, plus 41 dp in
        // pixels.
        pointY = ResourceUtils.dpToPx(41.0f) +
                (point.y - (UiUtils.getScreenHeightOrDefault() - UiUtils.getScreenWidth(this)) / 2);
        //状态处理
        auto = getIntent().getBooleanExtra("auto_status",false);
        if (!auto) {//用户点击启动 需要执行动画
            // Only a user-opened screen plays the open animation.
            animationForContent(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton so it stops calling this destroyed activity.
        CountDownManager.getInstance().removeListener(this);
        AppState.setReady(false);
        UiUtils.clearInputMethodViewsSafe(this);
    }

    /**
     * Start, stop and move events from CountDownManager are ignored; only onTime changes this
     * screen.
     */
    @Override
    public void onStartTime(int time) {

    }

    @Override
    public void onStopTime(boolean finish) {

    }

    @Override
    public void onMove(int x, int y) {

    }

    @Override
    public void onTime(int totalSec) {
        // A zero total means the countdown has ended, so the screen closes without updating the
        // fields.
        if (totalSec == 0) {
            finish();
            return;
        }
        // For example, 3725 seconds shows 01, 02 and 05, since 3725 / 60 = 62 and 62 % 60 = 2.
        // Hours are not wrapped, so 100 hours shows 100.
        String hour = String.format(LocaleManager.getInstance().configLocale,"%02d",totalSec / 3600);
        String minute = String.format(LocaleManager.getInstance().configLocale,"%02d",totalSec / 60 % 60);
        String second = String.format(LocaleManager.getInstance().configLocale,"%02d",totalSec % 60);
        mActivityCountdownBinding.tvHour.setText(hour);
        mActivityCountdownBinding.tvMinute.setText(minute);
        mActivityCountdownBinding.tvSecond.setText(second);
    }


}
