/*
 * Shows a one-time reward notice with a gem amount, offering a close button and a button that
 * leads to random matching. showIfNotShown reads the gem balance and a stored flag, and showReward
 * builds and shows the dialog only for a positive amount. Building the dialog already sets the
 * flag, because createContentView runs inside the constructor. The amount text is set after
 * showing, since the field is still 0 when the content is inflated.
 */
package com.lanrevel.live.module.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.R;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.DialogRewardNewUserBinding;
import com.lanrevel.live.util.ResourceUtils;

/**
 * 新用户奖励提示对话框。
 * <p>
 * 展示用户的奖励金额，引导用户前往随机匹配功能。
 * </p>
 */
public class RewardNewUserDialog extends BaseReminderDialog {

    /**
     * 奖励金额。
     */
    private long rewardAmount;

    /**
     * 对话框的数据绑定类，用于访问视图组件。
     */
    private DialogRewardNewUserBinding binding;

    /**
     * “前往随机匹配”按钮点击事件监听器。
     */
    private View.OnClickListener clickListener;

    /**
     * 构造函数，私有化以防止外部直接实例化。
     *
     * @param context 上下文对象
     * @param amount 奖励金额
     */
    private RewardNewUserDialog(Context context, long amount) {
        super(context);
        // Assigned after super returns. The container background set below replaces the one the
        // base constructor cleared. The key listener returns true for back key events with repeat
        // count 0, consuming them so that back does not close the dialog.
        rewardAmount = amount;
        // 拦截返回键，不关闭对话框
        dialog.setOnKeyListener((dialog, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        // 设置对话框背景图
        baseBinding.container.setBackgroundResource(R.drawable.bg_gradient_rectangle_6bf8a2_to_6bd0cf_radii_6);
    }

    /**
     * 关闭按钮点击事件处理。
     *
     * @param view 被点击的视图
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * 静态方法：显示奖励提示对话框。
     *
     * @param context 上下文对象
     * @param amount 奖励金额
     */
    public static void showReward(Context context, long amount) {
        // Zero or negative amounts show nothing.
        if (amount <= 0) {
            return;
        }
        RewardNewUserDialog dialog = new RewardNewUserDialog(context, amount);
        dialog.showDialog();
    }

    /**
     * 静态方法：如果未展示过奖励提示则显示。
     *
     * @param context 上下文对象
     */
    public static void showIfNotShown(Context context) {
        long rewardAmount = AccountBalance.getInstance().getGemsBalance();
        // A balance of 0 or a stored true flag skips the dialog. A negative balance passes this
        // check but is then rejected by showReward.
        if (rewardAmount == 0 || ConfigStore.getInstance().getBoolean("first_show_reward_dialog")) {
            return;
        }
        showReward(context, rewardAmount);
    }

    /**
     * “前往随机匹配”按钮点击事件处理。
     *
     * @param view 被点击的视图
     */
    private void onRandomClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismissDialog();
    }

    @Override
    public boolean shouldDismissOnShadowClick() {
        // Shadow taps do not close this dialog; the close and random buttons call dismissDialog.
        return false;
    }

    /**
     * 创建对话框内容视图。
     *
     * @param inflater LayoutInflater 实例
     * @param container 父容器视图
     * @return 内容视图
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // 标记为首次展示奖励对话框完成
        ConfigStore.getInstance().putBoolean("first_show_reward_dialog", true);

        // 使用DataBinding绑定布局
        binding = DialogRewardNewUserBinding.inflate(inflater, container, false);
        binding.gotoRandom.setOnClickListener(this::onRandomClick);
        binding.close.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    /**
     * 显示对话框，并更新奖励金额文本。
     */
    @Override
    public void showDialog() {
        super.showDialog();
        // binding was set during construction, so it is non-null here. The text is set after
        // super.showDialog has shown the window.
        binding.subDes.setText(ResourceUtils.formatString(R.string.text_new_user_gems, rewardAmount));
    }
}
