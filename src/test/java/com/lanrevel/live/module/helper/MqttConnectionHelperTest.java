package com.lanrevel.live.module.helper;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrevel.live.activity.HomeActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.api.CallApi;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Anchor presence: HomeActivity binds the MQTT service, and a call the server starts reaches the app's listeners. */
@RunWith(RobolectricTestRunner.class)
public class MqttConnectionHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @After
    public void closeScreens() {
        HomeTestHost.closeAll();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void anchorTurnsBusyWhenTheServerStartsItsCall() throws Exception {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("100001", "secret1", "1").blockingFirst().getData();
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);

        // The service is created when the home screen binds it, as on a device: the app's listener is
        // set before the connection completes, and so the app subscribes to anchor/state/#.
        HomeTestHost.open(HomeActivity.class);
        List<String> seen = new ArrayList<>();
        MqttConnectionHelper.INSTANCE.addCallback((anchorId, state, unionCode) -> seen.add(anchorId + ":" + state + ":" + unionCode));
        // connect, then subscribe on connectComplete
        waitFor(() -> !LocalServer.subscriptions().isEmpty());

        CallApi calls = RetrofitClient.getRetrofit().create(CallApi.class);
        String channel = calls.makeCall(200001, 0).execute().body().getData().getChannel();
        calls.startCall(channel).execute();
        waitFor(() -> !seen.isEmpty());
        assertEquals(List.of("200001:2:u1"), seen); // 2: busy
    }
}
