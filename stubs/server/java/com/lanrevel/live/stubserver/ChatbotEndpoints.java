// Stands in for the support chatbot's server (com.miraro.chatbot: the "elva" HTTP API) on 127.0.0.1:
// the init config, the FAQ lists, the daily init ping, FAQ feedback, the unread count and the push
// token. Chat itself runs over MQTT (LocalServer's broker; its port is sent as "svrport").
// HTTP: the JDK's com.sun.net.httpserver.
package com.lanrevel.live.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatbotEndpoints {
    private static ChatbotEndpoints running;

    private final HttpServer http;
    private final int mqttPort;
    private final Gson gson = new Gson();
    /** FAQ sections in the shape the SDK stores: {sectionId, sectionName, isValid, sectionBId, sectionBName, faqs[...]} */
    final JsonArray faqList = new JsonArray();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> unread = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    volatile Map<String, String> lastInit;

    private ChatbotEndpoints(int port, int mqttPort) throws IOException {
        this.mqttPort = mqttPort;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/elva/api/", this::handle);
        http.start();
    }

    /** Starts the server on port (0 picks a free one) telling clients to chat on mqttPort; returns the bound port. */
    public static synchronized int start(int port, int mqttPort) throws IOException {
        stop();
        running = new ChatbotEndpoints(port, mqttPort);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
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

    private synchronized Object route(String path, Map<String, String> form, String body) {
        JsonObject r = new JsonObject();
        switch (path) {
            case "/elva/api/initget":
                lastInit = form;
                r.addProperty("svrport", String.valueOf(mqttPort));
                r.addProperty("upload", base() + "/elva/api/upload");
                r.addProperty("show_url", base() + "/elva/mFAQ/show");
                r.addProperty("point", base() + "/elva/api/point");
                r.addProperty("apiDomain", "127.0.0.1:" + http.getAddress().getPort());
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
            reply = route(ex.getRequestURI().getPath(), form, body);
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
