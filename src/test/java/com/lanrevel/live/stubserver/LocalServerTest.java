package com.lanrevel.live.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.api.UserApi;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.anchor.VideoInfo;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.data.model.user.LoginUser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/** The local server's rules, through HTTP (and MQTT for anchor state); each test signs up its own account (100 coins). */
public class LocalServerTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = "http://127.0.0.1:" + LocalServer.start(0, 0);
    }

    @AfterClass
    public static void tearDown() {
        LocalServer.stop();
    }

    private JsonObject call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String login(String account, String password) throws Exception {
        JsonObject r = call("POST", "/account/login", null, "account=" + account + "&password=" + password + "&appId=1");
        assertEquals(200, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    private long coins(String token) throws Exception {
        return call("GET", "/my/balance", token, null).getAsJsonObject("data").get("remain_coins").getAsLong();
    }

    @Test
    public void sessionTokenIsRequiredAndChecked() throws Exception {
        String token = login("100001", "secret1");
        JsonObject profile = call("GET", "/my/profile?uid=100001", token, null);
        assertEquals(200, profile.get("code").getAsInt());
        assertEquals("Marco", profile.getAsJsonObject("data").get("username").getAsString());
        assertEquals(101, call("GET", "/my/profile", "not-a-token", null).get("code").getAsInt());
        assertEquals(101, call("GET", "/my/balance", null, null).get("code").getAsInt());
        // a wrong password is refused; a new login replaces the old session token
        assertEquals(403, call("POST", "/account/login", null, "account=100001&password=x").get("code").getAsInt());
        login("100001", "secret1");
        assertEquals(101, call("GET", "/my/balance", token, null).get("code").getAsInt());
    }

    @Test
    public void giftDebitsBalanceAndIsRefusedWhenInsufficient() throws Exception {
        String token = login("gift", "pw");
        assertEquals(200, call("POST", "/my/gift/consume", token, "giftid=2&to_uid=200001").get("code").getAsInt());
        assertEquals(50, coins(token));
        assertEquals(402, call("POST", "/my/gift/consume", token, "giftid=3&to_uid=200001").get("code").getAsInt());
        assertEquals(50, coins(token));
    }

    @Test
    public void followsBlacklistAndPaging() throws Exception {
        String token = login("follow", "pw");
        call("POST", "/user/200003/follow", token, "");
        JsonObject follows = call("GET", "/my/follows?p=1&pagesize=20", token, null).getAsJsonObject("data");
        assertEquals(1, follows.get("totalsize").getAsInt());
        assertEquals("200003", follows.getAsJsonArray("items").get(0).getAsJsonObject().get("uid").getAsString());

        JsonObject last = call("GET", "/anchors?l=recommend&p=5&pagesize=2", token, null).getAsJsonObject("data");
        assertEquals(5, last.get("totalpage").getAsInt());
        assertEquals(2, last.getAsJsonArray("items").size());

        // blocking drops the anchor from follows and from the discover list
        call("POST", "/user/200003/blacklist", token, "");
        assertEquals(0, call("GET", "/my/follows?p=1&pagesize=20", token, null).getAsJsonObject("data").get("totalsize").getAsInt());
        JsonObject all = call("GET", "/anchors?l=recommend&p=1&pagesize=20", token, null).getAsJsonObject("data");
        assertEquals(9, all.get("totalsize").getAsInt());
        for (JsonElement a : all.getAsJsonArray("items")) assertTrue(!"200003".equals(a.getAsJsonObject().get("uid").getAsString()));
    }

    @Test
    public void payOrderStaysUnpaidAndForeignReceiptIsRefused() throws Exception {
        String token = login("pay", "pw");
        JsonObject order = call("GET", "/pay/prepare?pid=1&channel=card&currency=USD&type=inapp", token, null).getAsJsonObject("data");
        String sn = order.get("trade_sn").getAsString();
        JsonObject status = call("GET", "/pay/queryorder?trade_sn=" + sn, token, null);
        assertEquals(0, status.getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(404, call("GET", "/pay/queryorder?trade_sn=" + sn, login("pay2", "pw"), null).get("code").getAsInt());

        long before = coins(token);
        JsonObject verify = call("POST", "/pay/iap/receipt/verify/googleplay", token, "type=x&sku=coins_100&purchaseToken=forged&originalJson={}&spm=");
        assertEquals(403, verify.get("code").getAsInt());
        assertEquals(before, coins(token));
    }

    @Test
    public void callBillsPerMinuteAndPublishesAnchorState() throws Exception {
        MqttClient mqtt = new MqttClient("tcp://127.0.0.1:" + LocalServer.mqttPort(), "test", new MemoryPersistence());
        LinkedBlockingQueue<String> states = new LinkedBlockingQueue<>();
        mqtt.connect();
        mqtt.subscribe("anchor/state/#", (topic, msg) -> states.add(topic + " " + new String(msg.getPayload(), StandardCharsets.UTF_8)));
        try {
            String token = login("caller", "pw"); // anchor 200001 costs 60 a minute
            String channel = call("POST", "/chat/video/call", token, "uid=200001&raise_type=0").getAsJsonObject("data").get("channel").getAsString();
            JsonObject detail = call("POST", "/chat/video/start", token, "channel=" + channel).getAsJsonObject("data");
            assertEquals(40, detail.get("remain_coins").getAsLong());
            String busy = states.poll(5, TimeUnit.SECONDS);
            assertTrue(busy, busy.startsWith("anchor/state/u1 ") && busy.contains("\"uid\":\"200001\"") && busy.contains("\"state\":2"));
            // a busy anchor takes no second call
            assertEquals(409, call("POST", "/chat/video/call", login("caller2", "pw"), "uid=200001&raise_type=0").get("code").getAsInt());

            JsonObject end = call("POST", "/chat/video/end", token, "channel=" + channel + "&type=0").getAsJsonObject("data");
            assertEquals(60, end.get("total_video_chat_price").getAsLong());
            assertTrue(states.poll(5, TimeUnit.SECONDS).contains("\"state\":1"));
        } finally {
            mqtt.disconnect();
        }
    }

    @Test
    public void appInterfacesParseTheReplies() throws Exception {
        String[] token = {""};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ch -> ch.proceed(ch.request().newBuilder().header("token", token[0]).build())).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(base + "/").client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        ApiResponse<LoginUser> login = retrofit.create(ApiService.class).login("models", "pw", "1").blockingFirst();
        token[0] = login.getData().getToken();
        assertEquals(200, login.getCode());

        AnchorApiService anchors = retrofit.create(AnchorApiService.class);
        ListItemData<AnchorInfo> page = anchors.fetchAnchors("recommend", 1, 2).execute().body().getData();
        assertEquals(5, page.getTotalpage());
        AnchorInfo first = page.getItems().get(0);
        assertEquals("Lucia", first.getUserName());
        assertEquals(2, first.getAlbums().size());
        assertTrue(first.getBirthday() != null && !first.isFollowed());
        // from each anchor's record: Emily's second video is private, Beatriz is VIP
        List<VideoInfo> videos = anchors.fetchVideos("200003", "video", 1, 20).blockingFirst().getData().getItems();
        assertEquals(List.of(false, true), List.of(videos.get(0).locked, videos.get(1).locked));
        for (MatchAnchorItem m : anchors.fetchOnCamAnchors(1, 20).blockingFirst().getData().getItems()) {
            assertEquals(m.getUid().equals("200005"), m.isVip());
        }

        anchors.followUser(first.getUserId()).blockingFirst();
        AnchorInfo followed = retrofit.create(UserApi.class).getFollowedAnchors(1, 20).execute().body().getData().getItems().get(0);
        assertTrue(followed.isFollowed());
        retrofit.create(UserApi.class).consumeGift("1", first.getUserId()).blockingFirst();
        assertEquals(90, retrofit.create(ApiService.class).getBalance().execute().body().getData().getGemsBalance());
    }
}
