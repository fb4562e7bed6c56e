/*
 * Drives the FCM service's callbacks under Robolectric against a local stub server, which is
 * started once for the class and stopped after it. Each test first signs in user 100001, then
 * reads the outcome from the token the stub server holds for that user or from the shadow
 * notification manager. Outcomes are read through waitFor rather than straight after each call.
 */
package com.lanrevel.live.app.service;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** FCM: a new token goes to the server; a data push becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFCMMsgServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    /**
     * Logs in through the real Retrofit API against the stub server and stores the returned user
     * in the session, so that later token uploads have a signed-in account.
     */
    private static void signIn() {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("100001", "secret1", "1").blockingFirst().getData();
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);
    }

    @Test
    public void aRotatedTokenReplacesTheFirstOnTheServer() throws Exception {
        signIn();
        GoogleFCMMsgService service = Robolectric.setupService(GoogleFCMMsgService.class);
        service.onNewToken("fcm-token-old");
        // Waiting for the old token to land first makes the next wait prove that the new token
        // replaced it, rather than passing on an earlier arrival.
        HomeTestHost.waitFor(() -> LocalServer.deviceToken("100001"), "fcm-token-old"::equals);
        service.onNewToken("fcm-token-new");
        assertEquals("fcm-token-new", HomeTestHost.waitFor(() -> LocalServer.deviceToken("100001"), "fcm-token-new"::equals));
    }

    @Test
    public void newTokenReachesTheServerAndADataPushIsNotified() throws Exception {
        signIn();

        // FCM's part: it creates the service and hands it the token, then a message.
        GoogleFCMMsgService service = Robolectric.setupService(GoogleFCMMsgService.class);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", HomeTestHost.waitFor(() -> LocalServer.deviceToken("100001"), "fcm-token-1"::equals));

        service.onMessageReceived(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("title", "Lucia is online").addData("sub_title", "Say hi").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait ends on the first non-empty list, so the size check below still catches a push
        // that produced more than one notification.
        List<Notification> shown = HomeTestHost.waitFor(() -> shadowOf(manager).getAllNotifications(), all -> !all.isEmpty());
        assertEquals(1, shown.size());
        // The ticker text must equal the push's title data field, Lucia is online.
        assertEquals("Lucia is online", shown.get(0).tickerText.toString());
    }
}
