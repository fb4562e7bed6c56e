package com.lanrevel.live.module.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.databinding.DialogShowConfirmPayBinding;

/**
 * ConfirmPayDialog 是一个自定义的对话框，用于确认支付操作。
 * 继承自 BaseReminderDialog，提供了两个按钮：“是”和“否”，供用户选择是否继续支付。
 */
public class ConfirmPayDialog extends BaseReminderDialog {

    /**
     * ConfirmPayDialog 的构造函数，初始化基类。
     *
     * @param context 上下文，用于创建对话框。
     */
    public ConfirmPayDialog(Context context) {
        // Both buttons close the dialog before notifying the listener.
        super(context);
    }

    /**
     * ConfirmPayListener 是一个接口，用于定义“是”和“否”按钮点击时的回调方法。
     */
    public interface ConfirmPayListener {
        /**
         * 当“是”按钮被点击时回调此方法。
         *
         * @param v 被点击的“是”按钮视图。
         */
        void onYesClick(View v);

        /**
         * 当“否”按钮被点击时回调此方法。
         *
         * @param v 被点击的“否”按钮视图。
         */
        void onNoClick(View v);
    }

    // 支付确认监听器，用于处理“是”和“否”按钮的点击事件
    public ConfirmPayListener listener;

    /**
     * 设置支付确认监听器。
     *
     * @param listener 实现了 ConfirmPayListener 接口的对象，用于处理按钮点击事件。
     */
    public void setListener(ConfirmPayListener listener) {
        this.listener = listener;
    }

    /**
     * 创建对话框的内容视图。
     *
     * @param inflater  LayoutInflater 实例，用于加载布局。
     * @param container 容器视图，用于承载内容视图。
     * @return 内容视图的根视图。
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // 加载布局文件并绑定视图
        DialogShowConfirmPayBinding binding = DialogShowConfirmPayBinding.inflate(inflater, container, false);
        // 设置“否”按钮的点击事件
        binding.no.setOnClickListener(this::onNoClick);
        // 设置“是”按钮的点击事件
        binding.yes.setOnClickListener(this::onYesClick);
        // 返回绑定对象的根视图
        return binding.getRoot();
    }

    /**
     * “是”按钮的点击事件处理。
     *
     * @param v 被点击的“是”按钮视图。
     */
    void onYesClick(View v) {
        // 关闭对话框
        dismissDialog();
        // 如果监听器不为空，调用监听器的 onYesClick 方法
        if (null != listener) {
            // The dialog is already closed here, so the listener may open another dialog or start
            // payment directly.
            listener.onYesClick(v);
        }
    }

    /**
     * “否”按钮的点击事件处理。
     *
     * @param v 被点击的“否”按钮视图。
     */
    void onNoClick(View v) {
        // 关闭对话框
        dismissDialog();
        // 如果监听器不为空，调用监听器的 onNoClick 方法
        if (null != listener) {
            // The dialog is closed on "no" even when no listener is set.
            listener.onNoClick(v);
        }
    }
}
