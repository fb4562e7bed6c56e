package com.miraro.chatbot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevel.live.module.HomeTestHost;
import com.lanrevel.live.stubserver.ChatbotEndpoints;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The FAQ screen fetches the FAQ list from the server, stores it and lets the player walk menu, section, FAQ. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FAQActivityTest {

    @After
    public void tearDown() {
        HomeTestHost.closeAll();
        ChatbotEndpoints.stop();
    }

    @Test
    public void fetchesTheFaqsAndOpensOneThroughItsMenuAndSection() throws Exception {
        int port = ChatbotEndpoints.start(0, 1883);
        ChatbotEndpoints.running().addFaq("11", "Password", "1", "Account", "101", "How do I reset my password?", "Open Settings, then Account.");
        ChatbotEndpoints.running().addFaq("21", "Coins", "2", "Payments", "201", "Where are my coins?", "They arrive within a minute.");
        ChatViewRegistry.setCurrentActivity(HomeTestHost.open(Activity.class).get());
        // Set from the init config, as ConfigRequestTask does.
        MqttClient.setClientId("http://127.0.0.1:" + port + "/elva/api/faqs");

        FAQActivity faq = HomeTestHost.open(FAQActivity.class).get();

        View payments = awaitText(faq, "Payments");
        assertTrue(payments != null);
        click(awaitText(faq, "Account"));
        click(awaitText(faq, "Password"));
        click(awaitText(faq, "How do I reset my password?"));
        assertTrue(awaitText(faq, "Open Settings, then Account.") != null);
    }

    private static void click(View textView) {
        ((View) textView.getParent()).performClick();
    }

    /** Waits (up to 10 s, running the main looper) for a TextView showing text. */
    private static View awaitText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
