package com.lanrevel.live.module.helper;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.lanrevel.live.activity.HomeActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.service.MqttClientService;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.api.CallApi;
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
import org.robolectric.android.controller.ActivityController;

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

        // The system's part of bindService: the real service, created, answers with its binder,
        // handed over before the broker's answer is (as on a device, where connecting takes longer).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttClientService.class),
                Robolectric.setupService(MqttClientService.class).onBind(null));
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
        MqttConnectionHelper.INSTANCE.reset(); // a home screen of an earlier test class may still hold the binding
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        List<String> seen = new ArrayList<>();
        MqttConnectionHelper.INSTANCE.addCallback((anchorId, state, unionCode) -> seen.add(anchorId + ":" + state + ":" + unionCode));
        // connect, then subscribe on connectComplete
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        CallApi calls = RetrofitClient.getRetrofit().create(CallApi.class);
        String channel = calls.makeCall(200001, 0).execute().body().getData().getChannel();
        calls.startCall(channel).execute();
        waitFor(() -> !seen.isEmpty());
        assertEquals(List.of("200001:2:u1"), seen); // 2: busy
        home.close();
    }
}
