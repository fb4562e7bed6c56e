package com.miraro.chatbot

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.ChatbotEndpoints
import com.lanrevel.live.stubserver.LocalServer
import com.miraro.chatbot.model.ChatMessage2
import com.miraro.chatbot.utils.PrefsHelper
import com.miraro.chatbot.utils.ResourceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The support chat from the home screen: the chat connects, the bot answers a message over MQTT and a rating reaches support. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    @After
    fun tearDown() {
        HomeTestHost.closeAll()
        com.miraro.chatbot.faq.mqtt.MqttClient.getInstance().disconnectIfActive()
        ChatbotEndpoints.stop()
        HomeTestHost.stop()
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun rows(chat: ChatMainActivity) = (0 until chat.chatListView.adapter.count).map { (chat.chatListView.adapter.getItem(it) as ChatMessage2).msg }

    @Test
    fun botAnswersAMessageAndTheRatingIsSent() {
        HomeTestHost.startServer()
        val port = ChatbotEndpoints.start(0, LocalServer.mqttPort())
        HomeTestHost.signIn("100002", "secret2")
        val home = HomeTestHost.open(HomeActivity::class.java)
        PrefsHelper.init(home.get())
        PrefsHelper.putString("set_init_req_url", "http://127.0.0.1:$port/elva/api/initget") // the setting aihelp_server_url
        home.newIntent(Intent(home.get(), HomeActivity::class.java).setData(Uri.parse("haku://customer_service")))
        val next = waitFor({ shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }) { it != null }
        val chat = HomeTestHost.open(ChatMainActivity::class.java, next).get()
        waitFor({ rows(chat) }) { it.isNotEmpty() } // support's welcome: the chat is connected

        val screen = all(chat.window.decorView)
        screen.filterIsInstance<EditText>().first().setText("hello")
        screen.filterIsInstance<Button>().first().performClick()
        waitFor({ rows(chat) }) { "Hello! How can I help you?" in it }
        assertEquals("hello", ChatbotEndpoints.running().chats.single().get("msg").asString) // it reached the broker

        // Support closed the conversation: the rating form is shown under it.
        val stars = waitFor({ all(chat.window.decorView).filterIsInstance<RatingBar>().firstOrNull() }) { it != null }!!
        stars.rating = 5f
        stars.onRatingBarChangeListener.onRatingChanged(stars, 5f, true)
        chat.findViewById<View>(ResourceHelper.getResourceId(chat, "id", "aihelp_rl_btn_evaluation"))!!.performClick()
        assertTrue("Thanks for rating us" in waitFor({ rows(chat) }) { "Thanks for rating us" in it })
        assertEquals(5, ChatbotEndpoints.running().ratings.single().get("star_index").asInt)
    }
}
