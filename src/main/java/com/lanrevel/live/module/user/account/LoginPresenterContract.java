/*
 * Actions a login screen asks of its presenter, including forwarding activity results to it.
 */
package com.lanrevel.live.module.user.account;

import android.content.Intent;

import com.lanrevel.live.module.base.BaseMarker;

public interface LoginPresenterContract extends BaseMarker {
    void loginWithFacebook();

    void signInWithGoogle();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
