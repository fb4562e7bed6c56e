/*
 * Base for centred two-button dialogs. The left button only closes the dialog; the right one runs
 * mClickListener and then closes. onCreateView wires both buttons and blocks cancelling before it
 * calls the initViews hook, so subclasses can restyle the binding or replace the listeners.
 * onStart sizes the window to the screen width minus 36 dp on each side.
 */
package com.lanrevel.live.module.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.databinding.DialogBaseCenterBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

public class BaseCenterDialog extends BaseDialogFragment {

    public DialogBaseCenterBinding dialogBaseCenterBinding;

    /**
     * Optional confirm callback, run before dismissal. When it is null, confirm simply closes the
     * dialog.
     */
    public View.OnClickListener mClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        setStyle();
        dialogBaseCenterBinding = DialogBaseCenterBinding.inflate(inflate,container,false);
        dialogBaseCenterBinding.tvLeft.setOnClickListener(view -> onCancelClicked(view));
        dialogBaseCenterBinding.tvRight.setOnClickListener(view -> onConfirmClicked(view));
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);
        // Runs last, so overrides see the inflated binding and can overwrite the listeners set
        // above.
        initViews();
        return dialogBaseCenterBinding.getRoot();
    }

    private void onConfirmClicked(View view){
        if (mClickListener != null) {
            mClickListener.onClick(view);
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view){
        dismissAllowingStateLoss();
    }

    public void initViews(){
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Example: a screen 1080 px wide at 3x density gives 36 dp = 108 px, so the width is 1080
        // - 216 = 864 px, with the height wrapping its content.
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setLayout(UiUtils.getScreenWidth(AppState.getAppContext()) - ResourceUtils.dpToPx(36) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
