package com.miraro.chatbot

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.app.sdks.AiHelpSdk
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.ChatbotEndpoints
import com.lanrevel.live.stubserver.LocalServer
import com.miraro.chatbot.message2.ElvaBotHandler
import com.miraro.chatbot.model.ChatMessage2
import com.miraro.chatbot.utils.PrefsHelper
import com.miraro.chatbot.utils.ResourceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The support chat from the home screen: the chat connects, the bot answers a message over MQTT and each rating of the conversation reaches support. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    @After
    fun tearDown() {
        HomeTestHost.closeAll()
        com.miraro.chatbot.faq.mqtt.MqttClient.getInstance().disconnectIfActive()
        ChatbotEndpoints.stop()
        HomeTestHost.stop()
        AiHelpSdk.getInstance().initialized = false // JVM-wide: the next test's home screen starts the chat SDK anew
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun rows(chat: ChatMainActivity) = (0 until chat.chatListView.adapter.count).map { (chat.chatListView.adapter.getItem(it) as ChatMessage2).msg }

    /** Opens the support chat from the home screen of a signed-in user, with support's server on [port]; returns it once connected. */
    private fun openChat(port: Int): ChatMainActivity {
        ElvaBotHandler.botEnabled = false // JVM-wide: once a chat has shown the welcome, a ready bot keeps it from showing again in that process
        HomeTestHost.signIn("100002", "secret2")
        val home = HomeTestHost.open(HomeActivity::class.java)
        PrefsHelper.init(home.get())
        PrefsHelper.putString("set_init_req_url", "http://127.0.0.1:$port/elva/api/initget") // the setting aihelp_server_url
        home.newIntent(Intent(home.get(), HomeActivity::class.java).setData(Uri.parse("haku://customer_service")))
        val next = waitFor({ shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }) { it != null }
        val chat = HomeTestHost.open(ChatMainActivity::class.java, next).get()
        waitFor({ rows(chat) }) { it.isNotEmpty() } // support's welcome: the chat is connected
        return chat
    }

    @Test
    fun botAnswersAMessageAndTheRatingIsSent() {
        HomeTestHost.startServer()
        val chat = openChat(ChatbotEndpoints.start(0, LocalServer.mqttPort()))
        ask(chat, "hello", "Hello! How can I help you?")
        assertEquals("hello", ChatbotEndpoints.running().chats.single().get("msg").asString) // it reached the broker
        rate(chat, 4, 1)
        // A second question closes again: a new rating form, its own stars and one suggestion picked for the low rating.
        ask(chat, "thanks", "Thanks, an agent will answer you here.")
        rate(chat, 2, 2, "aihelp_ctv_evaluation_suggest_one")
        assertEquals(listOf(4, 2), ChatbotEndpoints.running().ratings.map { it.get("star_index").asInt })
    }

    @Test
    fun aSuggestionPickedForAFourStarRatingIsSent() {
        HomeTestHost.startServer()
        val port = ChatbotEndpoints.start(0, LocalServer.mqttPort())
        // this support desk's rating form asks what went wrong up to 4 stars
        val seed = ChatbotEndpoints::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(ChatbotEndpoints.running()) as JsonObject
        seed.getAsJsonObject("evaluation").addProperty("detailStar", 4)
        val chat = openChat(port)
        ask(chat, "hello", "Hello! How can I help you?")
        rate(chat, 4, 1, "aihelp_ctv_evaluation_suggest_one")
        val rating = ChatbotEndpoints.running().ratings.single()
        assertEquals(4, rating.get("star_index").asInt)
        assertEquals(listOf("Slow answer"), (rating.get("choose_list") as? JsonArray)?.map { it.asJsonObject.get("msg").asString })
    }

    private fun ask(chat: ChatMainActivity, question: String, answer: String) {
        val screen = all(chat.window.decorView)
        screen.filterIsInstance<EditText>().first().setText(question)
        screen.filterIsInstance<Button>().first().performClick()
        waitFor({ rows(chat) }) { answer in it }
    }

    /** Support closed the conversation: the rating form is shown under it; the [thanks]th thanks follows the rating. */
    private fun rate(chat: ChatMainActivity, stars: Int, thanks: Int, vararg suggestions: String) {
        val bar = waitFor({ all(chat.window.decorView).filterIsInstance<RatingBar>().firstOrNull { !it.isIndicator } }) { it != null }!!
        bar.rating = stars.toFloat()
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars.toFloat(), true)
        suggestions.forEach { chat.findViewById<View>(ResourceHelper.getResourceId(chat, "id", it))!!.performClick() }
        chat.findViewById<View>(ResourceHelper.getResourceId(chat, "id", "aihelp_rl_btn_evaluation"))!!.performClick()
        assertEquals(thanks, waitFor({ rows(chat).count { it == "Thanks for rating us" } }) { it == thanks })
    }
}
