/*
 * Shows the signed-in user's id and password in a bottom-anchored dialog, lets each be copied to
 * the clipboard, and offers account deletion. Clicks on all four controls go through the single
 * onClick, which tells them apart by view id. Any id not matched dismisses the dialog, and the
 * close icon is the only such view. Deletion first asks for confirmation in an ActionDialog, then
 * calls the delete endpoint. If the response carries no API error, the session is logged out and
 * the login screen opens.
 */
package com.lanrevel.live.module.user.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.databinding.DialogAccountInfoBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.module.ui.dialog.ActionDialog;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AccountInfoFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView, so onViewCreated and onClick can only use it after the view has been
     * created.
     */
    private DialogAccountInfoBinding dialogAccountInfoBinding;

    /**
     * Runs on the main thread. handleApiError returns true when the response carries an error, so
     * logout and the login launch happen only when it returns false. If the fragment is already
     * detached, the session is still cleared but no screen is opened.
     */
    private void onDeleteAccountResponse(ApiResponse apiResponse) throws Throwable {
        if (!ApiResponseHandler.handleApiError(apiResponse)) {
            SessionManager.getInstance().logout();
            if (getActivity() != null) {
                LoginActivity.launch(getActivity(), null, LoginFragment.createArgument("AccountInfoFragment"));
            }
        }
    }

    private void onClickDeleteUserAccount() {
        // The request runs on the io scheduler and the result is delivered on the main thread. The
        // subscription is disposed at ON_DESTROY, so a late reply never reaches a destroyed
        // fragment.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(apiResponse -> onDeleteAccountResponse(apiResponse), throwable -> {
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_copy_id) {
            AppUtils.copyToClipboardWithToast(getContext(), "id", dialogAccountInfoBinding.userId.getText().toString());
        } else if (v.getId() == R.id.view_copy_password) {
            AppUtils.copyToClipboardWithToast(getContext(), "pwd", dialogAccountInfoBinding.userPassword.getText().toString());
        }else if(v.getId() == R.id.delete_account){
            // Deletion needs confirmation; cancel only closes the prompt, while confirm closes it
            // and then starts the request.
            ActionDialog dialog = new ActionDialog(getContext());
            dialog.setListener(new ActionDialog.Listener2() {
                @Override
                public void onCancel(View view) {
                    dialog.dismissDialog();
                }

                @Override
                public void onConfirm(View v) {
                    dialog.dismissDialog();
                    onClickDeleteUserAccount();
                }
            });
            dialog.showDialog();
        }else{
            // The close icon is the only other view given this listener, so reaching this branch
            // closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        // The window animation is set only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.LiveDialog_BottomUpDown_Animation);
        }
        dialogAccountInfoBinding = DialogAccountInfoBinding.inflate(inflater, container, false);
        return dialogAccountInfoBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists, then anchors it to the bottom at
        // full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills both fields from the current login user, so a logged-in user must exist when this
        // dialog opens.
        LoginUser loginUser = SessionManager.currentLoginUser();
        dialogAccountInfoBinding.userId.setText(loginUser.getUserId());
        dialogAccountInfoBinding.userPassword.setText(loginUser.getPassword());

        dialogAccountInfoBinding.viewCopyId.setOnClickListener(this);
        dialogAccountInfoBinding.viewCopyPassword.setOnClickListener(this);
        dialogAccountInfoBinding.ivClose.setOnClickListener(this);

        dialogAccountInfoBinding.deleteAccount.setOnClickListener(this);
    }
}
