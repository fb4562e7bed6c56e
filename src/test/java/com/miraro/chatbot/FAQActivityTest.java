/*
 * Checks the FAQ screen against the local chatbot server, under a plain Application. `openFaqs`
 * starts the server on a free port and registers an activity as current. It points `MqttClient`'s
 * two settings at that server, then opens FAQActivity, which fetches the list. The tests find
 * views by polling the window for an exact text and click the text's parent row. `tearDown` resets
 * the dialog, screens and server after each test, because every test starts its own server.
 */
package com.miraro.chatbot;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrevel.live.stubserver.ChatbotEndpoints;
import com.miraro.chatbot.core.DialogManager;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The FAQ screen fetches the FAQ list from the server, stores it and lets the player walk menu, section, FAQ, or search it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FAQActivityTest {

    @After
    public void tearDown() {
        // `DialogManager` is reached through `getInstance`, so its feedback dialog is dismissed
        // before the screens close.
        DialogManager.getInstance().dismissFeedback();
        HomeTestHost.closeAll();
        ChatbotEndpoints.stop();
    }

    /** The FAQ screen against the local chatbot server (its FAQs from the seed), its addresses set as the init config sets them. */
    private FAQActivity openFaqs() throws Exception {
        // Port 0 lets the server choose a free port, which it returns.
        int port = ChatbotEndpoints.start(0, 1883);
        // An activity is registered as current before the FAQ screen opens.
        ChatViewRegistry.setCurrentActivity(HomeTestHost.open(Activity.class).get());
        // `setClientId` takes the FAQ endpoint and `setLanguage` the server's base address. Both
        // must point at this port before the screen fetches.
        MqttClient.setClientId("http://127.0.0.1:" + port + "/elva/api/faqs");
        MqttClient.setLanguage("http://127.0.0.1:" + port);
        return HomeTestHost.open(FAQActivity.class).get();
    }

    @Test
    public void fetchesTheFaqsAndOpensOneThroughItsMenuAndSection() throws Exception {
        FAQActivity faq = openFaqs();

        // The section appears once the list has arrived, so it marks the load.
        View payments = awaitText(faq, "Payments");
        assertTrue(payments != null);
        // Menu, then section, then FAQ. Each `awaitText` waits for the text the previous click
        // brings up.
        click(awaitText(faq, "Account"));
        click(awaitText(faq, "Password"));
        click(awaitText(faq, "How do I reset my password?"));
        assertTrue(awaitText(faq, "Open Me, then Account info: it shows your id and password.") != null);
    }

    /** A word finds the FAQ whose question holds it; "No, not helpful" opens the feedback form, whose text reaches the server. */
    @Test
    public void searchFindsAnFaqByAWordAndItsFeedbackReachesTheServer() throws Exception {
        FAQActivity faq = openFaqs();
        awaitText(faq, "Payments");
        ((EditText) faq.findViewById(ResourceHelper.getResourceId(faq, "id", "aihelp_et_faq_search"))).setText("coins");
        // The search icon runs the search for the word typed above.
        faq.findViewById(ResourceHelper.getResourceId(faq, "id", "aihelp_ll_faq_search_icon")).performClick();
        click(awaitText(faq, "Where are my coins?"));
        // "No" is clicked on the text view itself, not on its parent.
        awaitText(faq, "No").performClick();
        // Runs pending main-thread work so the feedback form is showing before `getLatestDialog`.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(ResourceHelper.getResourceId(faq, "id", "aihelp_et_feedback_msg"))).setText("How long does it take?");
        form.findViewById(ResourceHelper.getResourceId(faq, "id", "aihelp_tv_feedback_yes")).performClick();
        // Polls the feedback the server has received until there is some, then takes the first
        // entry.
        JsonObject sent = HomeTestHost.waitFor(() -> ChatbotEndpoints.running().feedback, all -> !all.isEmpty()).get(0);
        // 201 is the id of the FAQ that was opened.
        assertEquals(201, sent.get("FaqId").getAsInt());
        assertEquals("How long does it take?", sent.get("Message").getAsString());
    }

    /**
     * Rows are clickable containers around their text, so the parent takes the click. The cast
     * assumes the parent is a View.
     */
    private static void click(View textView) {
        ((View) textView.getParent()).performClick();
    }

    /** Waits for a TextView showing text. */
    private static View awaitText(Activity activity, String text) {
        // Searches the whole window on each poll and returns the view once found.
        return HomeTestHost.waitFor(() -> find(activity.getWindow().getDecorView(), text), found -> found != null);
    }

    private static View find(View view, String text) {
        // `contentEquals` compares against any CharSequence, so styled text matches on its
        // characters; the whole text must equal the string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order; the first match wins. Null means no view shows the text.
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
