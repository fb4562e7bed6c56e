// Stand-in for afollestad Material Dialogs 0.9.x (com.afollestad.material-dialogs:core): its served
// builds need the old support library, which can't load beside AndroidX here. The list dialog is
// an AppCompat AlertDialog; only the members the app calls.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        final CharSequence[] items = builder.items;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        if (builder.title != null) alert.setTitle(builder.title);
        if (items != null) {
            alert.setItems(items, (d, which) -> {
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(this, null, which, items[which]);
                }
            });
        }
        dialog = alert.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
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

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
