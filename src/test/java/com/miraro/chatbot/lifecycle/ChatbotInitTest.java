/*
 * Drives the chatbot SDK's init under Robolectric against a local stub server. It checks that the
 * init callback fires within ten seconds, that the init request's appId begins with the app id
 * given, and that the MQTT client takes its host and port from the server. The server and the host
 * activity are created inside the test and torn down after it.
 */
package com.miraro.chatbot.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrevel.live.module.HomeTestHost;
import com.lanrevel.live.stubserver.ChatbotEndpoints;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Init through the SDK entry: the config comes from the local chatbot server and the init listener fires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatbotInitTest {

    @After
    public void tearDown() {
        HomeTestHost.closeAll();
        ChatbotEndpoints.stop();
    }

    @Test
    public void initFetchesConfigFromTheLocalServerAndReportsInitialized() throws Exception {
        // start returns the port the server listens on, and the init URL set below must carry that
        // port.
        int port = ChatbotEndpoints.start(0, 1883);
        Activity activity = HomeTestHost.open(Activity.class).get();
        PrefsHelper.init(activity);
        PrefsHelper.putString("set_init_req_url", "http://127.0.0.1:" + port + "/elva/api/initget");

        // The callback passed in counts this latch down. await returns false if ten seconds pass
        // first, which makes the assertTrue below fail.
        CountDownLatch initialized = new CountDownLatch(1);
        do_.goto__3(initialized::countDown);
        do_.try__4(activity, "key1", "example.domain", "app1");

        assertTrue(initialized.await(10, TimeUnit.SECONDS));
        // The language follows the app id directly: its separator is blank in the SDK.
        assertTrue(ChatbotEndpoints.running().lastInitParam("appId").startsWith("app1"));
        // The chat host is the setting aihelp_chat_host, the port the one the server sent.
        assertEquals("127.0.0.1", MqttClient.getHost());
        // 1883 is the second argument given to ChatbotEndpoints.start above, so this checks that
        // the port reached the MQTT client.
        assertEquals(1883, MqttClient.getPort());
    }
}
