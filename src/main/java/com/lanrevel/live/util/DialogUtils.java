/*
 * Dialog and purchase helpers shared by several screens. The force-exit dialog can't be closed
 * with back or by touching outside it; its OK button clears the push token, logs the session out
 * and opens LoginActivity with login arguments tagged "DialogUtils". verifyPurchase only passes
 * its values on to ApiCalls, and isVerifySuccess reads the IABVerifyResponse that comes back.
 */
package com.lanrevel.live.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.module.user.account.LoginFragment;
import com.lanrevel.live.widget.dialog.LoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Dialogs shared by several screens, and the purchase verification they wait on.
 */
public final class DialogUtils {

    private static final String TAG = "DialogUtils";

    private DialogUtils() {
    }

    /**
     * Tells the user the session was ended by the server; confirming logs out and opens login.
     */
    public static AlertDialog showForceExitDialog(Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The push token is cleared before logout, and the login screen opens only
                    // after both.
                    SessionManager.getInstance().setPushToken(null);
                    SessionManager.getInstance().logout();
                    LoginActivity.launch(activity, null, LoginFragment.createArgument(TAG));
                })
                .create();
        // The dialog is already showing when it is returned; the caller keeps it so it can dismiss
        // it.
        dialog.show();
        return dialog;
    }

    public static LoadingDialog showLoadingDialog(Activity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setShowing(true);
        return dialog;
    }

    /**
     * Sends a Google Play purchase to the server for verification; the callback gets the result.
     */
    public static Disposable verifyPurchase(String sku, String purchaseToken, String originalJson, String skuType,
                                            String spm, ValueCallback<IABVerifyResponse> callback) {
        // ApiCalls takes skuType first, so the arguments are reordered here; the returned
        // Disposable lets the caller drop the request.
        return ApiCalls.verifyIabPurchase(skuType, sku, purchaseToken, originalJson, spm, callback);
    }

    public static boolean isVerifySuccess(IABVerifyResponse response) {
        // A null response counts as a failure.
        return response != null && response.isSuccess();
    }
}
