/*
 * Callbacks through which a presenter reports the login outcome, shows progress and starts
 * activities.
 */
package com.lanrevel.live.module.user.account;

import android.content.Intent;

import com.lanrevel.live.module.base.AutoDisposeHost;

public interface LoginView extends AutoDisposeHost {

    void onLoginFailed(String error);

    void onLoginSuccess();

    void showProgress();

    void startActivityForResult(Intent intent, int mode);
}
