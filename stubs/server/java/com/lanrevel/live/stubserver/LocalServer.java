// Stands in for the app's own backend (the Retrofit interfaces in data/api: ApiService,
// AnchorApiService, CallApi, NearbyApi, PayApi, UserApi) and its MQTT broker (anchor/state/<union>),
// on 127.0.0.1. HTTP: the JDK's com.sun.net.httpserver; MQTT: moquette, in-process.
// Replies use the app's envelope {code, msg, data}: 200 ok, 101 session invalid (header "token").
package com.lanrevel.live.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevel.live.stubserver.ServerState.ApiError;
import com.lanrevel.live.stubserver.ServerState.Call;
import com.lanrevel.live.stubserver.ServerState.Order;
import com.lanrevel.live.stubserver.ServerState.Person;
import com.lanrevel.live.stubserver.ServerState.Record;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class LocalServer {

    /** One request: method, path, merged query + form fields, the session user (null on open routes). */
    static final class Req {
        String method, path, pathId;
        Map<String, String> f = new HashMap<>();
        Person me;

        String get(String k) {
            return f.get(k);
        }

        int num(String k, int def) {
            try {
                return f.containsKey(k) ? Integer.parseInt(f.get(k)) : def;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "bad " + k);
            }
        }
    }

    private static final Pattern USER_ACTION = Pattern.compile("/user/([^/]+)/([a-z]+)");
    private static final Pattern USERS_ID = Pattern.compile("/users/([^/]+)");
    private static LocalServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;
    private final Server broker;
    private final int mqttPort;
    /** Each connected MQTT client's topic filters ("client topic"), as the broker reports them. */
    private final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
    final ServerState state;

    private LocalServer(int port, int mqttPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.mqttPort = mqttPort == 0 ? freePort() : mqttPort;
        broker = new Server();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(this.mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        broker.startServer(new MemoryConfig(p), List.of(new SubscriptionLog()));
        state = new ServerState(url(), this::publish);
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server (HTTP on port, MQTT on the port of lanrevel.mqtt.url or 1883); returns the bound HTTP port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, URI.create(System.getProperty("lanrevel.mqtt.url", "tcp://127.0.0.1:1883")).getPort());
    }

    /** Same, with an explicit MQTT port (0 picks a free one). */
    public static synchronized int start(int port, int mqttPort) throws IOException {
        stop();
        running = new LocalServer(port, mqttPort);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.broker.stopServer();
            running = null;
        }
    }

    /** The running server's MQTT port. */
    public static synchronized int mqttPort() {
        return running.mqttPort;
    }

    /** The broker's subscriptions now, each "clientId topicFilter", sorted: for the start command and tests to read. */
    public static synchronized List<String> subscriptions() {
        return new ArrayList<>(new TreeSet<>(running.subscriptions));
    }

    /** What users reported so far (content and user reports), for tests to read. */
    public static synchronized List<Map<String, Object>> reports() {
        synchronized (running.state) {
            return new ArrayList<>(running.state.reports);
        }
    }

    /** When the user's session last reached the server (0: never), for tests to read. */
    public static synchronized long lastSeen(String uid) {
        synchronized (running.state) {
            return running.state.users.get(uid).lastSeen;
        }
    }

    /** The push token the user's device last sent (null: none), for tests to read. */
    public static synchronized String deviceToken(String uid) {
        synchronized (running.state) {
            return running.state.users.get(uid).deviceToken;
        }
    }

    /**
     * A call the anchor places to the user: the record the anchor's app makes on the server before it sends its invitation
     * (anchors have no client here), for tests that play the anchor. The user pays it by the minute, as a call they place.
     * Returns its channel.
     */
    public static synchronized String anchorPlacesCall(String anchorUid, String userUid) {
        synchronized (running.state) {
            return running.state.makeCall(running.state.user(userUid), anchorUid, 0).channel;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = URI.create(System.getProperty("lanrevel.server.url", "http://127.0.0.1:8080/")).getPort();
        int bound = start(args.length > 0 ? Integer.parseInt(args[0]) : port);
        System.out.println("Local server on http://127.0.0.1:" + bound + "/ , MQTT on tcp://127.0.0.1:" + mqttPort());
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Keeps {@link #subscriptions} as clients subscribe, unsubscribe and leave. */
    private final class SubscriptionLog extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "subscriptions";
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter());
        }

        @Override
        public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
            subscriptions.remove(msg.getClientID() + " " + msg.getTopicFilter());
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage msg) {
            subscriptions.removeIf(s -> s.startsWith(msg.getClientID() + " "));
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage msg) {
            subscriptions.removeIf(s -> s.startsWith(msg.getClientID() + " "));
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }

    private void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "lanrevel-stubserver");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(ex, path);
                return;
            }
            if (path.equals("/pay/page")) {
                payPage(ex);
                return;
            }
            if (ex.getRequestMethod().equals("PUT") || state.objects.containsKey(path)) {
                object(ex, path);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            parse(ex.getRequestURI().getRawQuery(), r.f);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.f);
            String key = r.method + " " + r.path;
            Matcher m;
            if ((m = USER_ACTION.matcher(r.path)).matches()) {
                r.pathId = m.group(1);
                key = r.method + " /user/{uid}/" + m.group(2);
            } else if (!r.path.equals("/users/multiple") && (m = USERS_ID.matcher(r.path)).matches()) {
                r.pathId = m.group(1);
                key = r.method + " /users/{uid}";
            }
            Function<Req, Object> route = routes.get(key);
            Map<String, Object> env = new LinkedHashMap<>();
            if (route == null) {
                env.put("code", 404);
                env.put("msg", "no such endpoint: " + key);
            } else {
                try {
                    Object data;
                    synchronized (state) {
                        if (!OPEN.contains(key)) r.me = state.session(ex.getRequestHeaders().getFirst("token"));
                        data = route.apply(r);
                    }
                    env.put("code", 200);
                    env.put("msg", "ok");
                    env.put("data", data);
                } catch (ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final List<String> OPEN = List.of("POST /account/authenticate", "POST /account/login", "GET /latest",
            "GET /module/config", "GET /advertising", "GET /anchors/price");

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** OSS-style object store, path-style /bucket/key: a PUT needs an issued x-oss-security-token; GET returns the bytes. */
    private void object(HttpExchange ex, String path) throws IOException {
        synchronized (state) {
            if (ex.getRequestMethod().equals("GET")) {
                // GET needs no credentials and always answers as image/jpeg, whatever bytes were
                // uploaded. Alibaba Cloud OSS differs: it returns the Content-Type stored with the
                // object, and a private bucket only serves a signed request.
                send(ex, 200, "image/jpeg", state.objects.get(path));
            } else if (!state.stsTokens.containsKey(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidSecurityToken</Code>"
                        + "<Message>security token not issued</Message></Error>").getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                state.objects.put(path, body);
                // The ETag here is the hex of Arrays.hashCode over the body. For a simple upload,
                // OSS returns the body's MD5 in upper-case hex instead, so a client that compares
                // the ETag with its own MD5 sees a mismatch here.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "application/xml", new byte[0]);
            }
        }
    }

    /** The web payment link of /pay/prepare: the order as the provider's checkout shows it. No provider is connected, so it stays as it is. */
    private void payPage(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        Order o;
        synchronized (state) {
            o = q.get("trade_sn") == null ? null : state.orders.get(q.get("trade_sn"));
        }
        String body = o == null ? "<p>No such order.</p>" : "<h1>Order " + o.tradeSn + "</h1><p>" + o.priceMicros / 1e6 + " " + o.currency
                + " by " + o.channel + "</p><p>Status: " + (o.status == 1 ? "paid" : "unpaid") + "</p>";
        send(ex, o == null ? 404 : 200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Seeded media: images are drawn as one solid colour per name, every video is one plain 1 s clip (placeholder.mp4); anything else is not here. */
    private void media(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".mp4")) {
            try (InputStream clip = LocalServer.class.getResourceAsStream("placeholder.mp4")) {
                send(ex, 200, "video/mp4", clip.readAllBytes());
            }
            return;
        }
        if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() | 0x404040;
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- JSON views (app model field names)

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** User: uid, username, avatar, gender, birthday (yyyy-MM-dd), country, country_code, intro ("" for none), state. */
    static Map<String, Object> user(Person u) {
        return obj("uid", u.uid, "username", u.username, "avatar", u.avatar, "gender", u.gender, "birthday", u.birthday,
                "country", u.country, "country_code", u.countryCode, "intro", u.about == null ? "" : u.about, "state", u.state);
    }

    /** AnchorInfo: User + cover, albums, languages, tags, oncam_video, isfollow, price. */
    static Map<String, Object> anchor(Person a, Person viewer) {
        Map<String, Object> m = user(a);
        m.put("cover", a.photos.isEmpty() ? a.avatar : a.photos.get(0));
        m.put("albums", a.photos);
        m.put("languages", a.languages);
        m.put("tags", a.tags);
        m.put("oncam_video", a.oncam);
        m.put("isfollow", viewer.follows.contains(a.uid));
        m.put("price", a.price);
        return m;
    }

    /** LoginUser: User + token, account, password, email, phonenumber, displayname, photourl, loginchannel, tim_sig, rtm_token. */
    static Map<String, Object> loginUser(Person u) {
        Map<String, Object> m = user(u);
        m.putAll(obj("token", u.token, "account", u.account != null ? u.account : u.uid, "password", u.password,
                "email", u.email, "phonenumber", u.phone, "displayname", u.username, "photourl", u.avatar,
                "loginchannel", u.platform, "tim_sig", sig(u), "rtm_token", "rtm" + sig(u)));
        return m;
    }

    /**
     * The signature is the hex hashCode of "uid:token", and the RTM token is "rtm" plus the same
     * value. A Tencent Cloud IM UserSig or an Agora token is instead signed with the service's app
     * secret, so these values only work against this server and would be rejected by the real
     * services.
     */
    private static String sig(Person u) {
        return Integer.toHexString((u.uid + ":" + u.token).hashCode());
    }

    /** UserAccount and Balance share /my/balance. */
    Map<String, Object> account(Person u) {
        long nowSec = state.now() / 1000;
        return obj("remain_coins", u.coins, "free_msgs_balance", u.freeMsgs, "free_oncam_balance", u.freeOncams,
                "last_oncam_time", u.lastOncam, "vip_expired", u.vipExpired, "isdnd", u.dnd, "is_vip", u.vipExpired > nowSec,
                "is_lifetime_vip", false, "is_paid", u.paid, "grade", u.paid ? 1 : 0);
    }

    /** ListItemData: nowpage, totalpage, pagesize, totalsize, items (p from 1, pagesize default 20). */
    static <T> Map<String, Object> page(List<T> all, Req r, Function<T, Object> view) {
        int p = Math.max(1, r.num("p", 1));
        int size = r.num("pagesize", 20);
        if (size <= 0) throw new ApiError(400, "bad pagesize");
        List<Object> items = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) items.add(view.apply(all.get(i)));
        return obj("nowpage", p, "totalpage", (all.size() + size - 1) / size, "pagesize", size, "totalsize", all.size(),
                "items", items);
    }

    private Map<String, Object> callDetail(Call c) {
        return obj("remain_durations", state.remainSeconds(c), "video_chat_price", c.price,
                "remain_coins", state.users.get(c.caller).coins);
    }

    private JsonElement seedJson(String key) {
        return JsonParser.parseString(state.url(state.seed.get(key).toString()));
    }

    // ---------------------------------------------------------------- routes

    private void on(String key, Function<Req, Object> h) {
        routes.put(key, h);
    }

    private void routes() {
        ServerState s = state;
        // account
        on("POST /account/authenticate", r -> loginUser(s.authenticate(r.f)));
        on("POST /account/login", r -> loginUser(s.login(r.get("account"), r.get("password"))));
        on("POST /account/delete", r -> {
            s.deleteAccount(r.me);
            return "deleted";
        });
        on("POST /account/heartbeat", r -> String.valueOf(r.me.lastSeen));
        on("GET /my/profile", r -> loginUser(r.me));
        on("POST /my/profile", r -> {
            s.updateProfile(r.me, r.f);
            return "saved";
        });
        on("GET /my/maininfo", r -> obj("status", 1, "userAccount", account(r.me),
                "sdkConfig", seedJson("sdkConfig"),
                "languageInfo", seedJson("languages"), "propCategories", props(), "iabSkus", seedJson("skus"),
                "thirdPartyPayment", s.seed.getAsJsonArray("payChannels").size() > 0));
        on("GET /my/balance", r -> account(r.me));
        on("POST /my/oncams", r -> {
            s.useOncam(r.me);
            return account(r.me);
        });
        on("GET /my/calls", r -> {
            List<Call> mine = new ArrayList<>();
            for (Call c : s.calls.values()) if (r.me.uid.equals(c.caller) || r.me.uid.equals(c.anchor)) mine.add(0, c);
            return page(mine, r, c -> obj("ID", c.channel, "call_type", "video", "raise_type", String.valueOf(c.raiseType),
                    "call_user_info", user(s.users.get(r.me.uid.equals(c.caller) ? c.anchor : c.caller)),
                    "charge_per_min_to_creator", c.price, "charge_per_min_to_target", 0, "create_time", c.created / 1000,
                    // a call that never started: its own date and no talk time
                    "chat_start_time", (c.started > 0 ? c.started : c.created) / 1000,
                    "chat_end_time", (c.started > 0 ? Math.max(c.ended, c.started) : c.created) / 1000,
                    "client_duration", c.started > 0 && c.ended > 0 ? (c.ended - c.started) / 1000 : 0,
                    "client_end_time", c.ended / 1000, "first_ended_by_uid", c.endedBy, "creator_uid", c.caller,
                    "target_uid", c.anchor, "rkey", c.channel, "state", c.state));
        });
        on("GET /module/config", r -> {
            List<Object> out = new ArrayList<>();
            s.seed.getAsJsonArray("modules").forEach(e -> out.add(obj("module_key", e.getAsString())));
            return out;
        });
        on("GET /chat/config", r -> {
            JsonObject c = s.seed.getAsJsonObject("chatConfig");
            return obj("ai_mode", c.get("mode").getAsInt(),
                    "aia_config", obj("max_coins", c.get("aiaMaxCoins").getAsInt(), "robot_switch", c.get("aiaSwitch").getAsBoolean(),
                            "robot_2_speech_interval", c.get("aiaInterval").getAsString()),
                    "aib_config", obj("switch", c.get("aibSwitch").getAsBoolean(), "maximum", c.get("aibMaximum").getAsInt(),
                            "hangup", c.get("aibHangup").getAsInt(), "interval", c.get("aibInterval").getAsString(),
                            "min_coins", c.get("aibMinCoins").getAsInt()));
        });
        on("GET /tencent/tlssig", r -> obj("sig", sig(r.me), "token", r.me.token));
        on("GET /agora/rtm/token", r -> obj("expireTs", (int) (s.now() / 1000 + 86400), "token", "rtm" + sig(r.me)));
        on("GET /aliyun/sts", r -> {
            String token = UUID.randomUUID().toString();
            s.stsTokens.put(token, r.me.uid);
            return obj("accessKeyId", "local-" + r.me.uid, "accessKeySecret", sig(r.me),
                    "securityToken", token, "expiration", s.now() / 1000 + 3600);
        });
        on("GET /task/watchad", r -> adConfig(r.me));
        on("POST /task/watchad", r -> {
            s.watchAd(r.me);
            return adConfig(r.me);
        });
        on("GET /reward", r -> obj("interval", s.num("rewardInterval"), "countdown", s.offerCountdown(r.me)));
        on("GET /advertising", r -> {
            List<JsonElement> list = new ArrayList<>();
            s.seed.getAsJsonArray("banners").forEach(b -> {
                if (b.getAsJsonObject().get("zone").getAsString().equals(r.get("ks"))) list.add(b);
            });
            return page(list, r, b -> obj("ID", b.getAsJsonObject().get("ID").getAsString(),
                    "url", b.getAsJsonObject().get("url").getAsString(),
                    "thumbnail", s.url(b.getAsJsonObject().get("thumbnail").getAsString())));
        });
        on("POST /flag-as-inappropriate", r -> {
            s.reports.add(obj("from", r.me.uid, "index", r.num("index", 0), "description", r.get("description")));
            return "reported";
        });
        on("GET /robot/medias", r -> seedJson("robotMedias"));
        on("GET /robot/aiam/speechs", r -> {
            List<JsonElement> list = new ArrayList<>();
            s.seed.getAsJsonArray("speechs").forEach(e -> {
                String uid = e.getAsJsonObject().get("uid").getAsString();
                if (uid.isEmpty() || uid.equals(r.get("uid"))) list.add(e);
            });
            return page(list, r, e -> obj("ID", e.getAsJsonObject().get("ID").getAsString(), "text", e.getAsJsonObject().get("text")));
        });
        on("POST /donotdisturb", r -> {
            if (!"ON".equals(r.get("switch")) && !"OFF".equals(r.get("switch"))) throw new ApiError(400, "switch is ON or OFF");
            r.me.dnd = "ON".equals(r.get("switch"));
            return r.get("switch");
        });
        on("POST /device/token", r -> {
            if (r.get("token") == null || r.get("token").isEmpty()) throw new ApiError(400, "token required");
            r.me.deviceToken = r.get("token");
            return "saved";
        });
        on("POST /firebase/rewarded-referral", r -> {
            s.claimReferral(r.me, r.get("params"));
            return String.valueOf(r.me.coins);
        });
        on("POST /adjust", r -> {
            s.reports.add(obj("from", r.me.uid, "adjust", r.get("data")));
            return "saved";
        });
        // anchors and relations
        on("POST /user/{uid}/like", r -> {
            Person a = s.anchor(r.pathId);
            boolean match = s.like(r.me, a);
            return obj("likes", s.likeCount(a), "state", a.state, "isMatch", match, "waitMode", a.state != ServerState.ONLINE);
        });
        on("POST /user/{uid}/follow", r -> {
            s.follow(r.me, s.anchor(r.pathId), true);
            return "followed";
        });
        on("POST /user/{uid}/unfollow", r -> {
            s.follow(r.me, s.anchor(r.pathId), false);
            return "unfollowed";
        });
        on("POST /user/{uid}/blacklist", r -> {
            s.blacklist(r.me, s.user(r.pathId), true);
            return "blocked";
        });
        on("POST /user/{uid}/unblacklist", r -> {
            s.blacklist(r.me, s.user(r.pathId), false);
            return "unblocked";
        });
        on("POST /user/{uid}/report", r -> {
            s.report(r.me, s.user(r.pathId), r.num("reasonid", 0), r.get("reason"));
            return "reported";
        });
        on("GET /user/{uid}/albums", r -> {
            Person a = s.anchor(r.pathId);
            String type = r.get("type") == null ? "photo" : r.get("type");
            List<String> urls = new ArrayList<>("photo".equals(type) ? a.photos : "video".equals(type) ? a.videos
                    : "oncam".equals(type) && a.oncam != null ? List.of(a.oncam) : List.of());
            if ("video".equals(type)) urls.addAll(a.privateVideos);
            return page(urls, r, u -> obj("ID", a.uid + "_" + urls.indexOf(u), "uid", a.uid, "type", type,
                    "url", u, "thumbnail", a.photos.isEmpty() ? a.avatar : a.photos.get(0),
                    "locked", a.privateVideos.contains(u), "coins", 0, "status", 1));
        });
        on("GET /my/blacklists", r -> {
            List<Person> list = new ArrayList<>();
            for (String uid : r.me.blacklist) list.add(s.users.get(uid));
            return page(list, r, LocalServer::user);
        });
        on("GET /anchors/price", r -> page(s.visibleAnchors(r.me), r, a -> obj("videoChatPrice", a.price, "uid", a.uid)));
        on("GET /search", r -> page(s.search(r.me, r.get("q")), r, a -> anchor(a, r.me)));
        on("GET /anchors", r -> page(s.anchorsByTab(r.me, r.get("l")), r, a -> anchor(a, r.me)));
        on("GET /anchors/oncam", r -> {
            List<Person> list = new ArrayList<>();
            for (Person a : s.anchorsByTab(r.me, "recommend")) if (a.oncam != null && a.state == ServerState.ONLINE) list.add(a);
            return page(list, r, a -> obj("anchor", anchor(a, r.me), "is_like", a.likesBack,
                    "is_vip", a.vipExpired > s.now() / 1000, "roomid", "room" + a.uid, "uid", a.uid));
        });
        on("GET /anchors/nearby", r -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Person, Double> e : s.nearby(r.me)) {
                items.add(obj("anchor", anchor(e.getKey(), r.me), "distance", String.format(java.util.Locale.US, "%.1fkm", e.getValue())));
            }
            return obj("location", s.placeName(r.me), "items", items);
        });
        on("GET /users/{uid}", r -> {
            Person u = s.user(r.pathId);
            return u.anchor ? anchor(u, r.me) : user(u);
        });
        // the conversation list joins the ids with "|"
        on("GET /users/multiple", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : (r.get("uids") == null ? "" : r.get("uids")).split("[,|]")) {
                Person u = s.users.get(id.trim());
                if (u != null && !u.deleted) out.add(user(u));
            }
            return out;
        });
        on("GET /chat/video/autocall", r -> anchor(s.autoCall(r.me), r.me));
        // calls
        on("POST /chat/video/call", r -> {
            Call c = s.makeCall(r.me, r.get("uid"), r.num("raise_type", 0));
            return obj("token", sig(r.me) + c.channel, "channel", c.channel);
        });
        on("POST /chat/video/cancel", r -> {
            s.cancelOrRefuse(r.me, r.get("channel"), 4);
            return "cancelled";
        });
        on("POST /chat/video/join", r -> {
            s.join(r.me, r.get("channel"));
            return obj("expireTs", (int) (s.now() / 1000 + 3600), "token", sig(r.me) + r.get("channel"));
        });
        on("POST /chat/video/refuse", r -> {
            s.cancelOrRefuse(r.me, r.get("channel"), 5);
            return obj("expireTs", 0, "token", "");
        });
        on("POST /chat/video/start", r -> callDetail(s.start(r.me, r.get("channel"))));
        on("POST /chat/video/sync", r -> callDetail(s.sync(r.me, r.get("channel"))));
        on("POST /chat/video/leave", r -> {
            s.end(r.me, r.get("channel"));
            return "left";
        });
        on("POST /chat/video/end", r -> {
            Call c = s.end(r.me, r.get("channel"));
            return obj("remain_coins", s.users.get(c.caller).coins, "total_gift_coins", c.giftCoins,
                    "total_video_chat_duration", c.started > 0 ? (c.ended - c.started) / 1000 : 0,
                    "total_video_chat_price", c.chargedMinutes * c.price);
        });
        on("POST /robot/vv/accept", r -> {
            s.robotCall(r.me, r.get("robotid"));
            return "accepted";
        });
        on("POST /robot/vv/hangup", r -> {
            s.robotCall(r.me, r.get("robotid"));
            return "hung up";
        });
        // gifts, follows, messages, version
        on("POST /my/gift/consume", r -> {
            s.consumeGift(r.me, r.get("giftid"), r.get("to_uid"), r.get("channel"));
            return String.valueOf(r.me.coins);
        });
        on("GET /my/follows", r -> page(s.follows(r.me, r.f.containsKey("state") ? r.num("state", 0) : null), r,
                a -> anchor(a, r.me)));
        on("POST /my/msgs", r -> {
            if (r.get("replyid") == null || r.get("replyid").isEmpty()) throw new ApiError(400, "replyid required");
            s.reports.add(obj("from", r.me.uid, "replyid", r.get("replyid")));
            return "replied";
        });
        on("GET /latest", r -> {
            JsonObject best = null;
            for (JsonElement e : s.seed.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("package").getAsString().equals(r.get("package"))) continue;
                if (v.get("internal").getAsBoolean() && r.num("debug", 0) == 0) continue;
                if (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt()) best = v;
            }
            if (best == null) throw new ApiError(404, "no version for this package");
            JsonObject m = best.deepCopy();
            m.addProperty("updateUrl", url() + "media/" + r.get("package") + "-" + best.get("versionCode").getAsInt() + ".apk");
            return m;
        });
        // pay
        // The primary channel (Google Play) and every channel offered beside it, itself included,
        // for the picker; web channels only in the asked currency (Play's has none of its own).
        on("GET /pay/channel", r -> {
            List<Object> channels = new ArrayList<>();
            Object primary = null;
            for (JsonElement e : s.seed.getAsJsonArray("payChannels")) {
                JsonObject c = e.getAsJsonObject();
                String currency = c.has("currency") ? c.get("currency").getAsString() : "";
                if (r.get("currency") != null && c.has("currency") && !currency.equals(r.get("currency"))) continue;
                Map<String, Object> ch = obj("name", c.get("name").getAsString(), "icon", url() + "media/pay_" + c.get("type").getAsString() + ".png",
                        "type", c.get("type").getAsString(), "filter", obj("key", "currency", "currency", currency,
                                "values", c.has("sub") ? JsonParser.parseString(s.url(c.get("sub").toString())) : List.of()));
                if (primary == null && c.get("primary").getAsBoolean()) primary = ch;
                channels.add(ch);
            }
            List<Object> products = new ArrayList<>();
            s.seed.getAsJsonArray("skus").forEach(e -> products.add(obj("product_id",
                    e.getAsJsonObject().get("product_id").getAsString(), "reward_by_payment_counts", obj())));
            return obj("primary", primary, "more", channels, "products", products);
        });
        on("GET /pay/prepare", r -> {
            Order o = s.prepare(r.me, r.f);
            boolean browser = false;
            for (JsonElement e : s.seed.getAsJsonArray("payChannels")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(o.channel)) browser = e.getAsJsonObject().get("openBrowserType").getAsBoolean();
            }
            return obj("channel", o.channel, "trade_sn", o.tradeSn, "paylink", url() + "pay/page?trade_sn=" + o.tradeSn,
                    "openBrowserType", browser);
        });
        on("GET /pay/queryorder", r -> {
            Order o = s.order(r.me, r.get("trade_sn"));
            return List.of(obj("trade_sn", o.tradeSn, "status", o.status));
        });
        on("GET /pay/orders", r -> {
            Map<String, List<Object>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (Order o : s.orders.values()) {
                if (!o.uid.equals(r.me.uid) || o.status != 1) continue;
                byDay.computeIfAbsent(ServerState.day(o.created), d -> new ArrayList<>()).add(obj("trade_sn", o.tradeSn,
                        "pay_time", o.created / 1000, "price", o.priceMicros / 1e6 + " " + o.currency, "type", o.type,
                        "status", o.status, "coins", o.coins));
            }
            List<Map.Entry<String, List<Object>>> days = new ArrayList<>(byDay.entrySet());
            return page(days, r, d -> obj("date", d.getKey(), "items", d.getValue()));
        });
        on("GET /my/records", r -> {
            int t = r.num("t", 0);
            Map<String, List<Object>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (Record rec : s.records) {
                if (!r.me.uid.equals(rec.from) || (t != 0 && rec.type != t)) continue;
                byDay.computeIfAbsent(ServerState.day(rec.time), d -> new ArrayList<>()).add(0, obj("from_uid", rec.from,
                        "to_uid", rec.to, "time", rec.time / 1000, "coins", rec.coins, "t", rec.type, "msg", rec.msg));
            }
            List<Map.Entry<String, List<Object>>> days = new ArrayList<>(byDay.entrySet());
            return page(days, r, d -> obj("date", d.getKey(), "items", d.getValue()));
        });
        on("POST /pay/iap/receipt/verify/googleplay", r -> {
            s.verifyReceipt(r.me, r.get("sku"), r.get("purchaseToken"));
            return "verified";
        });
    }

    private Object adConfig(Person u) {
        JsonObject ad = state.seed.getAsJsonObject("watchAd");
        int left = ad.get("chances").getAsInt() - u.adsWatched;
        return obj("ismute", "0", "isactivite", left > 0, "rewardperad", ad.get("rewardPerAd").getAsString(), "chances", left);
    }

    /** PropCategory list: categoryid, categoryname, vpbprops (VPBProp: ID, name, coins, icon, sort, status). */
    private Object props() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> props = new ArrayList<>();
            for (JsonElement g : c.getAsJsonArray("props")) {
                JsonObject p = g.getAsJsonObject();
                props.add(obj("ID", p.get("ID").getAsString(), "name", p.get("name").getAsString(), "coins", p.get("coins").getAsInt(),
                        "icon", url() + "media/gift_" + p.get("ID").getAsString() + ".png", "sort", p.get("sort").getAsInt(),
                        "status", 1, "obtainMethod", 0));
            }
            out.add(obj("categoryid", c.get("categoryid").getAsInt(), "categoryname", c.get("categoryname").getAsString(),
                    "vpbprops", props));
        }
        return out;
    }
}
