/*
 * Checks the heartbeat's timing against the local server by advancing Robolectric's main looper
 * clock by hand instead of waiting in real time. A seeded user is logged in over Retrofit and
 * stored in the session, and then the heartbeat is started. LocalServer.lastSeen gives the latest
 * beat recorded for a user id, or zero before any beat. The assertions read it at the 9-, 10- and
 * 70-second marks. The server is shared by the whole class: it is started once before the tests
 * and stopped once after them.
 */
package com.lanrevel.live.module.helper;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The heartbeat: ten seconds after it starts, then every minute, the session reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void heartbeatsReachTheServerEveryMinute() throws Exception {
        // The Retrofit client and the session read the application context, so it is set before
        // the login call.
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("100001", "secret1", "1").blockingFirst().getData();
        // The server records beats under this user's id, so the session must hold this user before
        // the heartbeat starts.
        SessionManager.getInstance().setLoginUser(user);

        HeartBeatHelper.startHeartBeat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // no beat yet: none is on its way
        assertEquals(0, LocalServer.lastSeen("100001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The beat's request completes off the looper once ten seconds are reached, so the value
        // is polled with waitFor until it is above zero rather than read once.
        long first = HomeTestHost.waitFor(() -> LocalServer.lastSeen("100001"), seen -> seen > 0);
        assertTrue(first > 0);

        // This adds 60 more seconds, 70 in all, which should bring the second beat; the wait then
        // needs a value strictly above the first beat's value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(HomeTestHost.waitFor(() -> LocalServer.lastSeen("100001"), seen -> seen > first) > first);
        HeartBeatHelper.stopHeartBeat();
    }
}
