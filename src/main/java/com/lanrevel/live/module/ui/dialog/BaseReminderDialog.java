/*
 * Builds a reminder dialog shell that subclasses fill with their own content. The constructor
 * creates an AlertDialog, inflates a base layout holding a shadow view and a container, asks the
 * subclass for a content view and sets the result as the dialog's view. showDialog then stretches
 * the window to full screen with no padding and a transparent background, so the shadow view and
 * container draw the whole visible dialog. The hook methods are called from this constructor,
 * before any subclass constructor body runs, so overrides must not rely on subclass fields
 * assigned there.
 */
package com.lanrevel.live.module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.lanrevel.live.databinding.DialogBaseBinding;

/**
 * 基础提醒对话框类，封装了对话框的基本视图结构和行为，包括内容视图的创建、
 * 阴影点击监听、对话框显示与消失等功能。
 */
public abstract class BaseReminderDialog {

    // 上下文对象，用于创建对话框和视图
    public Context context;

    // Android 中的提示对话框对象
    public AlertDialog dialog;

    // 对话框的基础视图绑定对象，提供布局结构和控件引用
    public DialogBaseBinding baseBinding;

    /**
     * 构造函数，初始化对话框基本结构
     *
     * @param context 上下文对象
     */
    public BaseReminderDialog(Context context) {
        this.context = context;

        // 创建一个默认样式的 AlertDialog
        dialog = new AlertDialog.Builder(context).create();

        // 设置点击外部区域是否取消对话框
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        // 获取 LayoutInflater，用于将 XML 布局文件转换为 View 对象
        LayoutInflater inflater = LayoutInflater.from(context);

        // 使用 ViewBinding 加载对话框基础布局
        baseBinding = DialogBaseBinding.inflate(inflater, null, false);

        // 阴影部分点击事件监听器
        baseBinding.shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook is read on every tap rather than cached, so a shadow tap dismisses only
                // while the subclass allows it.
                if (shouldDismissOnShadowClick()) {
                    dismissDialog();
                }
            }
        });

        // 容器部分禁止点击穿透（即点击它不会触发阴影的点击事件）
        baseBinding.container.setOnClickListener(null);

        // 向容器中添加由子类定义的内容视图
        FrameLayout container = baseBinding.container;
        // The subclasses shown here inflate with attachToRoot false, so the content view is
        // attached only by this addView.
        container.addView(createContentView(inflater, container));

        // 根据需要清除容器背景
        if (shouldClearContainerBackground()) {
            // Clearing happens after the content is added, so a subclass that wants its own
            // container background must set it after super returns.
            baseBinding.container.setBackground(null);
        }

        // 将构建好的视图设置为对话框的内容视图
        dialog.setView(baseBinding.getRoot());
    }

    /**
     * 显示对话框，并设置窗口大小和背景透明
     */
    public void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // The window is adjusted only after show(), so the full-screen size, zero padding and
            // transparent background apply to the shown window.
            dialog.show();

            // 复制当前对话框的窗口参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(this.dialog.getWindow().getAttributes());

            // 设置窗口宽高为全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // 应用窗口参数
            this.dialog.getWindow().setAttributes(params);

            // 设置装饰视图无内边距
            this.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

            // 设置窗口背景为透明
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * 判断对话框是否正在显示
     *
     * @return true：对话框正在显示；false：未显示
     */
    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // Dismissing a dialog that is not showing does nothing. Any exception thrown by dismiss is
        // caught and ignored, so callers get no failure signal.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 是否允许点击对话框外部区域取消对话框
     * 可由子类重写此方法进行自定义
     *
     * @return 默认返回 true，表示允许点击外部取消
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 创建对话框的内容视图
     * 必须由子类实现此方法以提供具体的内容视图
     *
     * @param inflater  LayoutInflater 对象
     * @param container 父容器
     * @return 对话框的内容视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 是否应该在点击阴影区域时关闭对话框
     * 可由子类重写此方法进行自定义
     *
     * @return 默认返回 true，表示可以点击阴影关闭对话框
     */
    protected boolean shouldDismissOnShadowClick() {
        return true;
    }

    /**
     * 是否清除容器背景（去掉容器的默认背景）
     * 可由子类重写此方法进行自定义
     *
     * @return 默认返回 true，表示清除容器背景
     */
    protected boolean shouldClearContainerBackground() {
        return true;
    }
}
