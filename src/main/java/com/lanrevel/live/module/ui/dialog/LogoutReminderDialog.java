package com.lanrevel.live.module.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.databinding.DialogLogoutReminderBinding;

/**
 * 注销/退出登录提醒对话框。
 * <p>
 * 继承自 {@link BaseReminderDialog}，用于展示一个确认退出的对话框，
 * 并提供“是”和“否”的用户点击事件回调。
 * </p>
 */
public class LogoutReminderDialog extends BaseReminderDialog {

    /**
     * 构造函数，初始化对话框上下文。
     *
     * @param context 当前上下文环境
     */
    public LogoutReminderDialog(Context context) {
        // Unlike the other reminder dialogs, neither button closes this dialog itself; closing is
        // left to the listener.
        super(context);
    }

    /**
     * 监听接口，用于接收“是”与“否”按钮的点击事件。
     */
    public interface LogoutListener {
        /**
         * “否”按钮点击回调。
         *
         * @param v 被点击的视图
         */
        void onNoClick(View v);

        /**
         * “是”按钮点击回调。
         *
         * @param v 被点击的视图
         */
        void onYesClick(View v);
    }

    /**
     * 按钮点击事件的回调监听器。
     */
    public LogoutListener listener;

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * 创建对话框的内容视图。
     *
     * @param inflater  LayoutInflater 实例
     * @param container 容器视图
     * @return 返回填充好布局的 View 对象
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        DialogLogoutReminderBinding binding = DialogLogoutReminderBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(this::onNoClick); // 设置“否”按钮监听
        binding.yes.setOnClickListener(this::onYesClick); // 设置“是”按钮监听
        return binding.getRoot();
    }

    /**
     * “否”按钮点击事件处理方法。
     * 触发 LogoutListener 回调接口。
     */
    void onNoClick(View v) {
        // With no listener set, "no" does nothing and the dialog stays open.
        if (listener != null) {
            listener.onNoClick(v);
        }
    }

    /**
     * “是”按钮点击事件处理方法。
     * 触发 LogoutListener 回调接口。
     */
    void onYesClick(View v) {
        // With no listener set, "yes" does nothing and the dialog stays open.
        if (listener != null) {
            listener.onYesClick(v);
        }
    }
}
