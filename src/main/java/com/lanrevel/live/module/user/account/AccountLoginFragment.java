/*
 * Presents a full-screen bottom sheet where a user types an id and password to sign in. Typing
 * updates mUserId and mPwd, and the login button is enabled only while both trimmed values are
 * non-empty. loginWithPwd posts the credentials, and onLoginWithPwdResponse stores the returned
 * LoginUser and calls fetchMainInfo. fetchMainInfo claims the stored referral value and then loads
 * the main info, which onLoginResponse stores before dismissing the sheet and notifying the
 * optional callback. Any failed step shows a toast and leaves the sheet open.
 */
package com.lanrevel.live.module.user.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.DialogAccountLoginBinding;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AccountLoginFragment extends BottomSheetDialogFragment {
    private DialogAccountLoginBinding dialogAccountLoginBinding;
    private String mUserId;
    private String mPwd;
    /**
     * Whether the password field shows plain text; the eye icon toggles it, and it starts false,
     * so the password begins masked.
     */
    private boolean passwordVisible;

    /**
     * Optional listener, set through setCallback and skipped when null.
     */
    private OnLoginSuccessListener mCallback;

    public void setCallback(OnLoginSuccessListener mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Any IllegalStateException thrown by the dismiss is caught and ignored, so the
            // success path and the close button can both call this without it propagating.
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogAccountLoginBinding = DialogAccountLoginBinding.inflate(inflater, container, false);
        return dialogAccountLoginBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen window flag and a match-parent bottom sheet container make the sheet
        // cover the whole screen.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        final View contentView = getView();
        if (contentView != null) {
            // Posted so it runs after layout, when the content view's parent is the sheet
            // container whose params the cast below expects to be CoordinatorLayout params.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    final View parent = (View) contentView.getParent();

                    parent.setBackgroundColor(Color.TRANSPARENT);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                    BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
                    //Behavior is a nullable type!
                    if (behavior != null) {
                        // Peek height is set from UiUtils.getRealHeightOrDefault, so the collapsed
                        // sheet shows at that height.
                        behavior.setPeekHeight(UiUtils.getRealHeightOrDefault());
                    }
                }
            });
        }
    }

    /**
     * Setting an input type can replace the field's typeface, so the sans typeface is reapplied
     * after every change of visibility state.
     */
    private void refreshEtPwd() {
        if (passwordVisible) {
            dialogAccountLoginBinding.etPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            dialogAccountLoginBinding.etPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        setSansTypeface(dialogAccountLoginBinding.etPw);
    }

    private void setSansTypeface(TextView TV) {
        TV.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /**
     * Last step of the login chain. Only a response with no API error and non-null data is stored
     * as the main info; the sheet is then dismissed before the callback and the success toast.
     * Every other case falls through to the no-response toast, which uses the application context
     * instead of the fragment's.
     */
    private void onLoginResponse(ApiResponse response) throws Throwable {
        if (!ApiResponseHandler.handleApiError(response)) {
            if (response.getData() != null) {
                SessionManager.getInstance().setMainInfo((MainInfoResponse) response.getData());
                dismissAllowingStateLoss();
                if (mCallback != null) {
                    mCallback.onLoginSuccess();
                }
                ToastHelper.showShortToast(getContext(), R.string.login_success_main);
                return;
            }
        }
        ToastHelper.showShortToast(AppState.getAppContext(), R.string.server_no_response);
    }


    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }


    private void fetchMainInfo() {
        // The value stored under install_referer is claimed first. The main-info request is made
        // only when that reply has no API error; otherwise an error is emitted, so the
        // subscriber's error handler shows the toast.
        String referral = ConfigStore.getInstance().getString("install_referer");
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .claimReferralReward(referral)
                .flatMap(new Function<ApiResponse<String>, ObservableSource<ApiResponse<MainInfoResponse>>>() {
                    @Override
                    public ObservableSource<ApiResponse<MainInfoResponse>> apply(ApiResponse<String> apiResponse) throws Throwable {
                        if (!ApiResponseHandler.handleApiError(apiResponse)) {
                            return RetrofitClient.getRetrofit().create(ApiService.class).fetchMainInfo();
                        }
                        return Observable.error(new IllegalArgumentException("error"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(apiResponse -> onLoginResponse(apiResponse), throwable -> {
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.server_no_response);
                });

    }

    private void loginWithPwd() {
        // Sends the trimmed values kept by the text watchers; the button is only enabled when both
        // are non-empty.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .login(mUserId, mPwd, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(response -> onLoginWithPwdResponse(response), throwable -> {
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.server_no_response);
                });
    }

    /**
     * The user is stored in the session before the main-info request starts; an API error or empty
     * data ends the chain with a toast.
     */
    private void onLoginWithPwdResponse(ApiResponse apiResponse) throws Throwable {
        if (!ApiResponseHandler.handleApiError(apiResponse)) {
            if (apiResponse.getData() != null) {
                LoginUser user = (LoginUser) apiResponse.getData();
                SessionManager.getInstance().setLoginUser(user);
                fetchMainInfo();
                return;
            }
        }
        ToastHelper.showShortToast(AppState.getAppContext(), R.string.server_no_response);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSansTypeface(dialogAccountLoginBinding.etPw);
        dialogAccountLoginBinding.ivClose.setOnClickListener(this::onCloseClicked);
        // Disabled until both watchers see non-empty trimmed input.
        dialogAccountLoginBinding.viewLogin.setEnabled(false);
        dialogAccountLoginBinding.viewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPwd();
            }
        });
        // Applies the initial masked state once, before any toggle.
        refreshEtPwd();
        dialogAccountLoginBinding.ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                refreshEtPwd();

                // Puts the cursor back at the end of the text after the input type changes.
                dialogAccountLoginBinding.etPw.setSelection(dialogAccountLoginBinding.etPw.getText().length());

                dialogAccountLoginBinding.ivEye.setImageResource(passwordVisible ? R.drawable.ic_visible_on_42 : R.drawable.ic_visible_off_42);
            }
        });

        dialogAccountLoginBinding.etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing two spaces shows the clear icon because the length is 2, but
                // mUserId trims to empty, so the login button stays disabled.
                dialogAccountLoginBinding.ivDeleteId.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                mUserId = s.toString().trim();
                dialogAccountLoginBinding.viewLogin.setEnabled(!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(mPwd));
            }
        });

        dialogAccountLoginBinding.etPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dialogAccountLoginBinding.ivDeletePw.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // The eye toggle is shown only while the password field has text.
                dialogAccountLoginBinding.ivEye.setVisibility(s.length() != 0 ? View.VISIBLE : View.INVISIBLE);
                mPwd = s.toString().trim();
                dialogAccountLoginBinding.viewLogin.setEnabled(!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(mPwd));
            }
        });
        dialogAccountLoginBinding.ivDeleteId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this icon and disables the
                // login button.
                dialogAccountLoginBinding.etId.setText("");
            }
        });

        dialogAccountLoginBinding.ivDeletePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAccountLoginBinding.etPw.setText("");
            }
        });

    }

    /**
     * Called after the main info is stored and the sheet is dismissed.
     */
    public interface OnLoginSuccessListener {
        void onLoginSuccess();
    }
}
