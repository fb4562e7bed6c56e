/*
 * Shows a VIP recharge reminder that ignores the back key and taps on the shadow; its recharge and
 * close buttons dismiss it. Recharge first runs the optional listener that a caller registers.
 */
package com.lanrevel.live.module.faceu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrevel.live.databinding.DialogFaceVipBinding;
import com.lanrevel.live.module.ui.dialog.BaseReminderDialog;

public class FaceVipDialog extends BaseReminderDialog {
    private  DialogFaceVipBinding binding;
    private @Nullable View.OnClickListener rechargeClickListener;

    public FaceVipDialog(Context context) {
        super(context);
        // Back key events that are not auto-repeats are consumed so the back key does not close
        // the dialog; every other key event passes through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        baseBinding.container.setBackgroundResource(2131231989);
    }

    @Override
    protected View  createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DialogFaceVipBinding.inflate(inflater, parent, false);
        binding.viewRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the dialog dismisses whether or not one is set.
                if (rechargeClickListener != null){
                    rechargeClickListener.onClick(view);
                }
                dismissDialog();
            }
        });
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        return binding.getRoot();
    }

    /**
     * Passing null removes the recharge action, and the button then only dismisses.
     */
    public void setRechargeClickListener(@Nullable View.OnClickListener listener){
       this.rechargeClickListener = listener;
    }
    @Override
    public boolean shouldDismissOnShadowClick() {
        return false;
    }
}
