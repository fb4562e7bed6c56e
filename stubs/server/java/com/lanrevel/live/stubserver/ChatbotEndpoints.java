// Stands in for the support chatbot's server (com.miraro.chatbot: the "elva" HTTP API) on 127.0.0.1:
// the init config, the FAQ lists, the daily init ping, FAQ feedback, the unread count and the push
// token. Chat itself runs over MQTT (LocalServer's broker; its port is sent as "svrport"), where its
// support desk answers the SDK's login, takes chat messages (answered by an AIML bot: the ChatterBean
// stand-in over the seed's categories, then the conversation is closed and a rating asked for) and
// ratings. FAQs, bot categories, welcome and rating form come from seed.json ("chatbot").
// HTTP: the JDK's com.sun.net.httpserver; MQTT client: Eclipse Paho.
package com.lanrevel.live.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import bitoflife.chatterbean.AliceBot;
import bitoflife.chatterbean.AliceBotMother;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ChatbotEndpoints {
    private static ChatbotEndpoints running;

    private final HttpServer http;
    private final int mqttPort;
    private final Gson gson = new Gson();
    /** FAQ sections in the shape the SDK stores: {sectionId, sectionName, isValid, sectionBId, sectionBName, faqs[...]} */
    final JsonArray faqList = new JsonArray();
    public final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> unread = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    /** Chat messages and ratings the support desk took, each as {app, uid, ...the SDK's params}. */
    public final List<JsonObject> chats = new ArrayList<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    volatile Map<String, String> lastInit;
    private final JsonObject seed;
    private final AliceBot bot;
    private MqttClient desk;
    /** Answers are published from here: Paho's client must not publish from its own delivery thread. */
    private final ExecutorService deskThread = Executors.newSingleThreadExecutor();

    private ChatbotEndpoints(int port, int mqttPort) throws IOException {
        this.mqttPort = mqttPort;
        try (Reader r = new InputStreamReader(ChatbotEndpoints.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("chatbot");
        }
        for (var e : seed.getAsJsonArray("faqs")) {
            JsonObject f = e.getAsJsonObject();
            addFaq(f.get("sectionId").getAsString(), f.get("sectionName").getAsString(), f.get("parentId").getAsString(),
                    f.get("parentName").getAsString(), f.get("faqId").getAsString(), f.get("question").getAsString(), f.get("answer").getAsString());
        }
        StringBuilder aiml = new StringBuilder("<aiml>");
        for (var e : seed.getAsJsonArray("aiml")) {
            aiml.append("<category><pattern>").append(e.getAsJsonObject().get("pattern").getAsString()).append("</pattern><template>")
                    .append(e.getAsJsonObject().get("template").getAsString()).append("</template></category>");
        }
        // The bot is built from a file path. The seed's categories are therefore written to a
        // temporary file, which is removed when the JVM exits.
        File file = File.createTempFile("chatbot", ".aiml");
        file.deleteOnExit();
        Files.write(file.toPath(), aiml.append("</aiml>").toString().getBytes(StandardCharsets.UTF_8));
        bot = new AliceBotMother().newInstance(file.getPath(), "", "");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/elva/api/", this::handle);
        http.start();
        try {
            desk = new MqttClient("tcp://127.0.0.1:" + mqttPort, "elva-support-desk", new MemoryPersistence());
            desk.connect();
            desk.subscribe("topic/+/+/+", (topic, message) -> deskThread.execute(() -> onChat(topic, new String(message.getPayload(), StandardCharsets.UTF_8))));
        } catch (MqttException e) {
            // HTTP still serves here, and initget still names mqttPort, so the SDK's chat login
            // goes unanswered.
            desk = null; // no broker on that port: HTTP only
        }
    }

    /** The support desk: topic/<app>/<uid>/<action> from the SDK, answers on elva/topic/<app>/<uid>/<action>. */
    private synchronized void onChat(String topic, String payload) {
        String[] part = topic.split("/");
        // For example, "topic/app1/u7/login" splits into [topic, app1, u7, login], and answers go
        // to "elva/topic/app1/u7/" plus the action.
        String to = "elva/" + topic.substring(0, topic.lastIndexOf('/') + 1);
        JsonObject in = JsonParser.parseString(payload).getAsJsonObject();
        in.addProperty("app", part[1]);
        in.addProperty("uid", part[2]);
        JsonObject r = new JsonObject();
        switch (part[3]) {
            case "login": {
                JsonObject welcome = new JsonObject();
                welcome.addProperty("msg", seed.get("welcome").getAsString());
                welcome.addProperty("timeMillis", System.currentTimeMillis());
                JsonArray msgs = new JsonArray();
                msgs.add(welcome);
                r.addProperty("re_type", 1);
                r.add("msgs", msgs);
                r.add("evaluation", seed.get("evaluation"));
                r.addProperty("chat_private", "");
                publish(to + "login", r);
                return;
            }
            case "chat.private": {
                chats.add(in);
                r.addProperty("flag", true);
                r.addProperty("timeStamp", in.get("timeStamp").getAsString());
                publish(to + "chat.private", r);
                JsonObject answer = new JsonObject();
                answer.addProperty("msg", bot.respondXml(in.get("msg").getAsString()));
                answer.addProperty("timeMillis", System.currentTimeMillis());
                answer.addProperty("gmName", "bot");
                answer.addProperty("nickname", "Support bot");
                publish(to + "pushChat", answer);
                // This is sent after every bot answer, so each chat ends after one reply.
                publish(to + "pushOverflagChat", new JsonObject());
                return;
            }
            case "alice.chat.evaluate":
                ratings.add(in);
                r.addProperty("fb", seed.get("ratingThanks").getAsString());
                publish(to + "alice.chat.evaluate", r);
                return;
            default:
        }
    }

    private void publish(String topic, JsonObject body) {
        try {
            desk.publish(topic, gson.toJson(body).getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (MqttException e) {
            e.printStackTrace(); // the broker is gone: the SDK's request goes unanswered
        }
    }

    /** Starts the server on port (0 picks a free one) telling clients to chat on mqttPort; returns the bound port. */
    public static synchronized int start(int port, int mqttPort) throws IOException {
        stop();
        running = new ChatbotEndpoints(port, mqttPort);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            if (running.desk != null) {
                try {
                    running.desk.disconnect();
                    running.desk.close();
                } catch (MqttException ignored) {
                    // the broker went first
                }
            }
            running.deskThread.shutdownNow();
            running.http.stop(0);
            running = null;
        }
    }

    /** Runs it on 8089, telling clients to chat on MQTT port 1883 (LocalServer's broker). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, 1883);
        System.out.println("Chatbot server on http://127.0.0.1:" + port + "/elva/api/");
    }

    public static synchronized ChatbotEndpoints running() {
        return running;
    }

    /** Adds a valid FAQ to the section with this id, creating the section under the parent menu. */
    public synchronized void addFaq(String sectionId, String sectionName, String parentId, String parentName,
                                    String faqId, String question, String answer) {
        JsonObject section = null;
        for (int i = 0; i < faqList.size(); i++) {
            if (faqList.get(i).getAsJsonObject().get("sectionId").getAsString().equals(sectionId)) {
                section = faqList.get(i).getAsJsonObject();
            }
        }
        if (section == null) {
            section = new JsonObject();
            section.addProperty("sectionId", sectionId);
            section.addProperty("sectionName", sectionName);
            section.addProperty("isValid", 1);
            section.addProperty("sectionBId", parentId);
            section.addProperty("sectionBName", parentName);
            section.add("faqs", new JsonArray());
            faqList.add(section);
        }
        JsonObject faq = new JsonObject();
        faq.addProperty("kmContentId", faqId);
        faq.addProperty("kmMainid", faqId);
        faq.addProperty("question", question);
        faq.addProperty("content", answer);
        faq.addProperty("isValid", 1);
        section.getAsJsonArray("faqs").add(faq);
    }

    /** A query field of the last init config request. */
    public String lastInitParam(String name) {
        return lastInit == null ? null : lastInit.get(name);
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * route, onChat and addFaq share this instance's lock, so the FAQ list never changes while it
     * is being copied.
     */
    private synchronized Object route(String path, Map<String, String> form, String body) {
        JsonObject r = new JsonObject();
        switch (path) {
            case "/elva/api/initget":
                lastInit = form;
                r.addProperty("svrport", String.valueOf(mqttPort));
                // No case handles upload or point, so requests to them get 404. show_url lies
                // outside the /elva/api/ context, so the JDK server refuses it itself.
                r.addProperty("upload", base() + "/elva/api/upload");
                r.addProperty("show_url", base() + "/elva/mFAQ/show");
                r.addProperty("point", base() + "/elva/api/point");
                r.addProperty("apiDomain", base());
                r.addProperty("topic", "topic");
                r.addProperty("isSetCrmToken", false);
                r.addProperty("isUnreadMessage", false);
                r.addProperty("unreadMessageTime", 0);
                // The SDK reads its FAQ list address from the config key "".
                r.addProperty("", base() + "/elva/api/faqs");
                return r;
            case "/elva/api/faqs":
            case "/elva/api/faqs1":
            case "/elva/api/faqs2":
                // The key is just the section count, so 3 sections give "3", and isrefresh is
                // always true.
                r.addProperty("faqkey", String.valueOf(faqList.size()));
                r.addProperty("isrefresh", true);
                r.add("faqlist", faqList.deepCopy());
                return r;
            case "/elva/api/faqfeedback/like":
                feedback.add(JsonParser.parseString(body).getAsJsonObject());
                r.addProperty("flag", true);
                return r;
            case "/elva/api/unread": {
                JsonObject data = new JsonObject();
                // Nothing in this class ever writes unread, so the count stays 0 unless other code
                // fills it.
                data.addProperty("cs_message_count", unread.getOrDefault(form.get("uid"), 0));
                r.add("data", data);
                return r;
            }
            case "/elva/api/crmtoken":
                pushTokens.put(form.get("uid"), form.get("token"));
                r.addProperty("flag", true);
                return r;
            case "/elva/api/init":
            case "/elva/api/initset":
                r.addProperty("flag", true);
                return r;
            default:
                return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, form);
        }
        Object reply;
        try {
            // Any RuntimeException here, such as a feedback body that is not JSON, becomes a 404
            // with an empty body.
            reply = route(ex.getRequestURI().getPath(), form, body);
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows.
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // A pair without '=' maps to "", so "a&b=2" gives a="" and b="2". Later keys overwrite
            // earlier ones, so form-body fields override query fields.
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
