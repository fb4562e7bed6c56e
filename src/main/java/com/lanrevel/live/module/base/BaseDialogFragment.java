/*
 * Dialog fragment base that clears the window background and title. It creates one LoadingDialog
 * lazily and releases it again in onDestroy.
 */
package com.lanrevel.live.module.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.lanrevel.live.widget.dialog.LoadingDialog;

/**
 * Base dialog: a transparent window without a title, and a loading dialog.
 */
public class BaseDialogFragment extends DialogFragment {

    private LoadingDialog mLoadingDialog;

    /**
     * Makes the window transparent and drops its title; call from onCreateView, before the
     * content is set.
     */
    public void setStyle() {
        // Both null checks matter: getDialog is null when the fragment is not shown as a dialog,
        // and the window may be absent. requestFeature throws once content has been added.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public void showProgress() {
        // Skipped while the host activity is missing or finishing, so no dialog is created against
        // a dying window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireActivity());
        }
        mLoadingDialog.setShowing(false);
    }

    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.release();
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
