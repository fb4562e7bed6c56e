package com.miraro.chatbot;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;

import com.lanrevel.live.stubserver.LocalServer;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.faq.mqtt.TopicInfo;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Rating a conversation goes to support over MQTT, and support's answer appears in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatMainActivityTest {
    private org.eclipse.paho.client.mqttv3.MqttClient support;
    private ActivityController<ChatMainActivity> screen;

    @After
    public void tearDown() throws Exception {
        if (support != null) {
            support.disconnect();
        }
        HomeTestHost.closeAll();
        MqttClient.getInstance().disconnectIfActive(); // the chat's connection, so a later chat logs in anew
        LocalServer.stop();
    }

    @Test
    public void ratingIsSentToSupportAndItsAnswerIsShown() throws Exception {
        LocalServer.start(0, 0);
        String broker = "tcp://127.0.0.1:" + LocalServer.mqttPort();
        ChatViewRegistry.setCurrentActivity(HomeTestHost.open(Activity.class).get());
        ElvaCore.getInstance().getConfig().setAppId("app1");
        ElvaCore.getInstance().getSdkState().setUserId("u1");
        MqttClient.setHost("127.0.0.1");
        MqttClient.setPort(LocalServer.mqttPort());
        TopicInfo.setRootPrefix("topic");

        LinkedBlockingQueue<String> ratings = new LinkedBlockingQueue<>();
        support = new org.eclipse.paho.client.mqttv3.MqttClient(broker, "support", new MemoryPersistence());
        support.connect();
        support.subscribe("topic/app1/u1/alice.chat.evaluate",
                (topic, message) -> ratings.add(new String(message.getPayload(), StandardCharsets.UTF_8)));

        screen = HomeTestHost.open(ChatMainActivity.class);
        ChatMainActivity chat = screen.get();
        for (int i = 0; i < 100 && MqttClient.connectionStatus < 3; i++) {
            Thread.sleep(100);
        }
        chat.sendEvaluation(4, null, "quick answer");

        String sent = ratings.poll(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.contains("\"star_index\":4"));
        support.publish("elva/topic/app1/u1/alice.chat.evaluate",
                new MqttMessage("{\"fb\":\"Thanks for rating us\"}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(awaitRow(chat, "Thanks for rating us"));
    }

    private static boolean awaitRow(ChatMainActivity chat, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = chat.chatListView.getAdapter();
            for (int j = 0; j < adapter.getCount(); j++) {
                if (text.equals(((ChatMessage2) adapter.getItem(j)).getMsg())) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
