/*
 * Shows the subscription-success dialog as a fragment that only its continue button can close. The
 * dialog is made non-cancelable, onStart centres it and sizes it to the screen width minus 40dp,
 * and onDismiss forwards to the listener from setOnDismissListener, which VipSubActivity uses to
 * finish itself.
 */
package com.lanrevel.live.module.billing.vip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.databinding.VipSubscribeLayoutBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

public class VipSubscribedDialog extends BaseDialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;
    private VipSubscribeLayoutBinding vipSubscribeLayoutBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This animation is replaced by dialogWindowAnim in onStart, which runs later in the
            // fragment lifecycle.
            getDialog().getWindow().setWindowAnimations(R.style.VipDialogStyle);
        }
        vipSubscribeLayoutBinding = VipSubscribeLayoutBinding.inflate(inflater, container, false);
        return vipSubscribeLayoutBinding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches cannot close it, so the continue button is the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is called after the base dismissal, and only if one was set.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            // Width example: on a 1080px screen where dpToPx(40) is 120px, the dialog is 960px
            // wide; height wraps the content.
            getDialog().getWindow().setLayout(UiUtils.getScreenWidth(AppState.getAppContext()) - ResourceUtils.dpToPx(40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vipSubscribeLayoutBinding.icContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the tap close the dialog even after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
