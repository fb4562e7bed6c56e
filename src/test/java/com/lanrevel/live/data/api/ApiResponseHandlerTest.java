/*
 * Calls ApiResponseHandler.handleApiError directly with hand-built ApiResponse objects; no server
 * is involved. handleApiError returns false only when the response may be used, and true when the
 * caller should stop. The 101 case also clears the session and the user cached under
 * user_info_cache, then starts LoginActivity, which the test reads from the shadow application.
 */
package com.lanrevel.live.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.util.cache.CacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The result-code rule every API call goes through: 200 passes; 101 ends the session and opens
 * login; 102 keeps the server's message for the force-exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseHandlerTest {

    @Before
    public void setUp() {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        // On a device Facebook's init provider sets the SDK up before the app runs; Robolectric starts no provider.
        com.facebook.FacebookSdk.setApplicationId("0");
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the code and message are filled in; in the cases below handleApiError decides from
     * these alone.
     */
    private static ApiResponse<String> response(int code, String msg) {
        ApiResponse<String> response = new ApiResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }

    @Test
    public void onlyCode200PassesAndCode102KeepsTheMessage() {
        assertFalse(ApiResponseHandler.handleApiError(response(200, "ok")));
        // Any code other than 200, such as 500, counts as an error.
        assertTrue(ApiResponseHandler.handleApiError(response(500, "server error")));

        assertTrue(ApiResponseHandler.handleApiError(response(102, "signed in on another device")));
        // The 102 message is read back through getPushToken, the getter it is stored under.
        assertEquals("signed in on another device", SessionManager.getInstance().getPushToken());
    }

    @Test
    public void code101EndsTheSessionAndOpensLogin() {
        LoginUser user = new LoginUser();
        user.setUserId("42");
        user.setToken("stale-token");
        user.setTimSig("sig");
        // A token and signature make isLoggedIn true before the error, and the assert below guards
        // that precondition.
        SessionManager.getInstance().setLoginUser(user);
        assertTrue(SessionManager.isLoggedIn());

        assertTrue(ApiResponseHandler.handleApiError(response(101, "token expired")));

        assertFalse(SessionManager.isLoggedIn());
        // The cached copy is cleared too, so the ended session can't be restored from the cache.
        assertNull(CacheStore.get("user_info_cache", LoginUser.class));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
