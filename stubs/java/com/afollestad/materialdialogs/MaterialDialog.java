// Stand-in for Material Dialogs 0.9.x (com.afollestad.material-dialogs:core, which needs the pre-AndroidX
// support library): the Builder members the app calls, shown through an androidx AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {

    private final Builder builder;
    private final AlertDialog dialog;

    protected MaterialDialog(Builder builder) {
        this.builder = builder;
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context);
        if (builder.title != null) b.setTitle(builder.title);
        if (builder.customView != null) {
            View view = builder.customView;
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(view);
                view = scrollView;
            }
            b.setView(view);
        }
        if (builder.items != null) b.setItems(builder.items, null);
        if (builder.positiveText != null) b.setPositiveButton(builder.positiveText, null);
        if (builder.negativeText != null) b.setNegativeButton(builder.negativeText, null);
        if (builder.neutralText != null) b.setNeutralButton(builder.neutralText, null);
        b.setCancelable(builder.cancelable);
        dialog = b.create();
        // Creates the buttons and list now, so that their clicks go to the callbacks below instead of
        // AlertDialog's own handler, which always dismisses.
        dialog.create();
        if (builder.backgroundColor != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
        setUpButton(DialogInterface.BUTTON_POSITIVE, DialogAction.POSITIVE, builder.positiveColor, builder.onPositiveCallback);
        setUpButton(DialogInterface.BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.negativeColor, builder.onNegativeCallback);
        setUpButton(DialogInterface.BUTTON_NEUTRAL, DialogAction.NEUTRAL, builder.neutralColor, builder.onNeutralCallback);
        if (builder.items != null) {
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                if (builder.autoDismiss) dismiss();
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(this, view, position, builder.items[position]);
                }
            });
        }
    }

    private void setUpButton(int which, DialogAction action, Integer color, SingleButtonCallback callback) {
        Button button = dialog.getButton(which);
        if (button == null) return;
        if (color != null) button.setTextColor(color);
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, action);
            if (builder.autoDismiss) dismiss();
        });
    }

    public final View getCustomView() {
        return builder.customView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected View customView;
        protected boolean wrapInScrollView;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected Integer positiveColor;
        protected Integer negativeColor;
        protected Integer neutralColor;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected SingleButtonCallback onNeutralCallback;
        protected Integer backgroundColor;
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder neutralText(CharSequence message) {
            this.neutralText = message;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutralCallback = callback;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
