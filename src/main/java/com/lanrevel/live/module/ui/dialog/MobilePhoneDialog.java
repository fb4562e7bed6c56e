package com.lanrevel.live.module.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.databinding.DialogMobilePhoneBinding;

/**
 * MobilePhoneDialog 是一个自定义的手机号码输入对话框。
 * 该对话框继承自 {@link BaseReminderDialog}，并提供了用户输入手机号码的功能。
 * 用户可以输入手机号码，并通过“是”或“否”按钮与对话框交互。
 */
public class MobilePhoneDialog extends BaseReminderDialog {

    // ViewBinding 实例，用于绑定对话框的布局
    private DialogMobilePhoneBinding binding;

    /**
     * MobilePhoneDialog 的构造函数，初始化父类 {@link BaseReminderDialog}。
     *
     * @param context 上下文对象，用于创建对话框。
     */
    public MobilePhoneDialog(Context context) {
        // Input dialog for a phone number. Confirm is ignored until the trimmed text is non-empty.
        super(context);
    }

    /**
     * MobilePhoneListener 是一个接口，用于定义“是”和“否”按钮点击时的回调方法。
     */
    public interface MobilePhoneListener {
        /**
         * 当“是”按钮被点击时回调此方法。
         *
         * @param v     被点击的“是”按钮视图。
         * @param phone 用户输入的手机号码。
         */
        void onConfirm(View v, String phone);

        /**
         * 当“否”按钮被点击时回调此方法。
         *
         * @param v 被点击的“否”按钮视图。
         */
        void onNoClick(View v);
    }

    // 监听器对象，用于处理“是”和“否”按钮的点击事件
    private MobilePhoneListener listener;

    /**
     * 设置监听器，用于处理“是”和“否”按钮的点击事件。
     *
     * @param listener 实现了 {@link MobilePhoneListener} 接口的对象。
     */
    public void setListener(MobilePhoneListener listener) {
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
        // 使用 ViewBinding 加载布局文件
        binding = DialogMobilePhoneBinding.inflate(inflater, container, false);
        // 设置“否”按钮的点击事件监听器
        binding.no.setOnClickListener(this::onNoClick);
        // 设置“是”按钮的点击事件监听器
        binding.yes.setOnClickListener(this::onYesClick);
        // 返回对话框的根视图
        return binding.getRoot();
    }

    /**
     * 处理“否”按钮点击事件。
     *
     * @param v 被点击的“否”按钮视图。
     */
    public void onNoClick(View v) {
        // 关闭对话框
        dismissDialog();
        // 如果监听器不为空，调用监听器的 onNoClick 方法
        if (null != listener) {
            // The listener is notified after the dialog is closed.
            listener.onNoClick(v);
        }
    }

    /**
     * 处理“是”按钮点击事件。
     *
     * @param v 被点击的“是”按钮视图。
     */
    public void onYesClick(View v) {
        // 获取用户输入的手机号码
        String phone = binding.etId.getText().toString().trim();

        // 如果手机号码为空，直接返回
        if (TextUtils.isEmpty(phone)) {
            // An empty or whitespace-only entry leaves the dialog open, with no callback and no
            // message.
            return;
        }

        // 关闭对话框
        dismissDialog();

        // 如果监听器不为空，调用监听器的 onConfirm 方法
        if (null != listener) {
            // The number is passed on trimmed and without any format check.
            listener.onConfirm(v, phone);
        }
    }
}
