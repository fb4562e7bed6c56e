/*
 * Interprets a server envelope's code and tells callers whether to treat the response as failed:
 * only 200 counts as success, and other codes run a side effect first.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.module.user.account.LoginFragment;
import com.lanrevel.live.util.log.Logger;

import java.util.Objects;

public class ApiResponseHandler {

    /**
     * Returns false only for code 200. Code 101 logs the session out and opens the login screen,
     * code 102 stores msg as the push token, and any other code only logs msg; all of these return
     * true. For example, code 500 logs msg and returns true. A null envelope throws
     * NullPointerException.
     */
    public static boolean handleApiError(ApiResponse apiResult) {
        Objects.requireNonNull(apiResult, "apiResponse must not be null");

        int code = apiResult.getCode();
        if (code == 101) {
            SessionManager.getInstance().logout();
            LoginActivity.launch(AppState.getAppContext(), null, LoginFragment.createArgument("SettingFragment"));
        } else if (code == 200) {
            return false;
        } else if (code == 102) {
            SessionManager.getInstance().setPushToken(apiResult.getMsg());
        } else {
            Logger.debug("ApiResponseHandler", apiResult.getMsg());
        }
        return true;
    }
}
