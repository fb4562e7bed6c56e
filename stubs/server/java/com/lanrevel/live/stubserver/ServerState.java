// Stands in for the app's backend data and rules (accounts, sessions, anchors, relations, coins,
// gifts, calls, pay orders, configs): in-memory state seeded from seed.json, changed only by requests.
package com.lanrevel.live.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Holds all server data in maps and lists and applies the rules behind each request. Methods throw
 * ApiError to refuse a request, with the check placed before any change, so a refused request
 * leaves the state as it was. Two exceptions follow below: sync can debit minutes before it fails,
 * and verifyReceipt removes the receipt first.
 */
final class ServerState {

    /** A reply other than code 200: the handler stops and the envelope carries code and msg. */
    static final class ApiError extends RuntimeException {
        /**
         * The envelope's code; the values used here are 101 (session), 400 (bad input), 402 (coins
         * or free views), 403 (forbidden), 404 (not found) and 409 (wrong call state).
         */
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Anchor states in the app's codes: 1 online, 2 busy (in a call), 0 resting (offline). */
    static final int REST = 0, ONLINE = 1, BUSY = 2;

    /**
     * One shape serves both users and anchors; anchor marks an anchor and state uses REST, ONLINE
     * and BUSY. created and lastSeen are in milliseconds, while lastOncam and vipExpired are epoch
     * seconds. The sets keep insertion order, so lists built from them, such as follows, come out
     * in the order the uids were added.
     */
    static final class Person {
        String uid, account, password, platform, thirdId, username, avatar, birthday, country, countryCode, about;
        String email, phone, languages, tags, union, oncam, deviceToken, token;
        int gender, state, price, freeMsgs, freeOncams, adsWatched;
        long coins, created, vipExpired, lastOncam, lastSeen;
        boolean anchor, paid, dnd, likesBack, referralClaimed, deleted;
        double lat, lon;
        List<String> photos = new ArrayList<>(), videos = new ArrayList<>(), privateVideos = new ArrayList<>();
        Set<String> follows = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>(), likes = new LinkedHashSet<>();
        Set<String> reported = new LinkedHashSet<>();
    }

    /**
     * Moves from makeCall (0) through join (1) and start (2) to end (3 or 4), or to the state
     * given to cancelOrRefuse. The times are in milliseconds, and chargedMinutes counts the
     * minutes already debited from the caller.
     */
    static final class Call {
        String channel, caller, anchor, endedBy;
        int raiseType, price, state; // state: 0 calling, 1 joined, 2 talking, 3 ended, 4 cancelled, 5 refused
        long created, started, ended, chargedMinutes, giftCoins;
    }

    /**
     * priceMicros is the price times one million in the order's currency. coins is the sku's
     * counts, or 0 when the sku has none.
     */
    static final class Order {
        String tradeSn, uid, pid, channel, currency, type, spm;
        int status, coins; // status: 0 unpaid, 1 paid
        long created, priceMicros;
    }

    /**
     * One ledger line appended by debit or credit; credits carry from "system".
     */
    static final class Record {
        String from, to, msg;
        long time;
        int coins, type; // type: 2 coins spent on another user (gift, call minute), 3 coins received
    }

    /**
     * Kept after construction because gifts, skus, places, pay channels, robots and the autocall
     * list are read from it on each request.
     */
    final JsonObject seed;
    /**
     * Keyed by uid in insertion order: seeded users first, then seeded anchors, then accounts
     * created later. Every list that visibleAnchors builds starts in this order.
     */
    final Map<String, Person> users = new LinkedHashMap<>();
    /**
     * Maps a token to its person; issueToken keeps at most one live token per person.
     */
    final Map<String, Person> sessions = new HashMap<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Play receipts this server issued (purchase token to sku); only these pass verification. */
    final Map<String, String> receipts = new HashMap<>();
    final List<Record> records = new ArrayList<>();
    /** STS security tokens this server issued (token to uid); an object PUT must carry one. */
    final Map<String, String> stsTokens = new HashMap<>();
    /** OSS-style objects put by the app, by path (/bucket/key). */
    final Map<String, byte[]> objects = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    /**
     * Put in place of every "{base}" in the seeded media paths by url().
     */
    private final String base;
    /**
     * Receives a topic and a JSON payload each time setAnchorState runs.
     */
    private final BiConsumer<String, String> publisher;
    /**
     * nextUid numbers new accounts; nextSeq makes trade numbers distinct within the process.
     */
    private long nextUid = 300001, nextSeq = 1;
    /** Call channels stay unique in the process: the RTC stand-in's channels outlive a restarted server. */
    private static long nextChannel = 1;
    /**
     * Position in the autocall list where the next search starts.
     */
    private int autoCallIndex;

    ServerState(String base, BiConsumer<String, String> publisher) {
        this.base = base;
        this.publisher = publisher;
        Gson gson = new Gson();
        // If seed.json cannot be found, getResourceAsStream returns null and the reader
        // constructor throws; the catch turns that into IllegalStateException.
        try (Reader r = new InputStreamReader(ServerState.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
        List<Person> seeded = new ArrayList<>();
        seeded.addAll(gson.fromJson(seed.get("users"), new TypeToken<List<Person>>() { }.getType()));
        // Every entry of "anchors" is flagged as an anchor, whatever the seed says.
        for (Person a : (List<Person>) gson.fromJson(seed.get("anchors"), new TypeToken<List<Person>>() { }.getType())) {
            a.anchor = true;
            seeded.add(a);
        }
        for (Person p : seeded) {
            // The avatar falls back to the first photo, or to null when there are no photos. The
            // fallback is read before the photos themselves are rewritten, so url() is applied
            // once to each path.
            p.avatar = p.avatar != null ? url(p.avatar) : p.photos.isEmpty() ? null : url(p.photos.get(0));
            p.photos.replaceAll(this::url);
            p.videos.replaceAll(this::url);
            p.privateVideos.replaceAll(this::url);
            p.oncam = p.oncam == null ? null : url(p.oncam);
            // Free message and on-cam counts come from the seed's top-level values and replace
            // anything set on the person.
            p.freeMsgs = num("freeMsgs");
            p.freeOncams = num("freeOncams");
            if (p.created == 0) p.created = now();
            // A uid that appears twice keeps the later entry, so an anchor replaces a user that
            // has the same uid.
            users.put(p.uid, p);
        }
    }

    String url(String s) {
        return s.replace("{base}", base);
    }

    /**
     * A key missing from the seed makes get return null, so getAsInt fails with
     * NullPointerException.
     */
    int num(String key) {
        return seed.get(key).getAsInt();
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- accounts and sessions

    Person session(String token) {
        // A null or unknown token and a deleted account all give 101. A valid call also refreshes
        // lastSeen.
        Person p = token == null ? null : sessions.get(token);
        if (p == null || p.deleted) throw new ApiError(101, "session invalid");
        p.lastSeen = now();
        return p;
    }

    private Person newUser(String platform) {
        Person p = new Person();
        p.uid = String.valueOf(nextUid++);
        p.platform = platform;
        p.username = "User" + p.uid;
        p.coins = num("newUserCoins");
        p.freeMsgs = num("freeMsgs");
        p.freeOncams = num("freeOncams");
        p.created = now();
        // New accounts start at the first seeded place.
        JsonObject loc = seed.getAsJsonArray("places").get(0).getAsJsonObject();
        p.lat = loc.get("lat").getAsDouble();
        p.lon = loc.get("lon").getAsDouble();
        users.put(p.uid, p);
        return p;
    }

    private Person issueToken(Person p) {
        // Dropping the old token first means that signing in again invalidates the earlier
        // session.
        if (p.token != null) sessions.remove(p.token);
        // A random UUID without dashes, which is 32 hex characters.
        p.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(p.token, p);
        return p;
    }

    /** Third-party or visitor sign-in: finds the user of (platform, id) or creates one. */
    Person authenticate(Map<String, String> f) {
        String platform = f.getOrDefault("platform", "visitor");
        // An empty uid falls back to udid; when both are missing or empty the request gets 400.
        String id = f.get("uid") != null && !f.get("uid").isEmpty() ? f.get("uid") : f.get("udid");
        if (id == null || id.isEmpty()) throw new ApiError(400, "uid required");
        // Deleted accounts are skipped, so signing in again after deleteAccount creates a new user
        // with a new uid.
        Person p = users.values().stream()
                .filter(u -> !u.deleted && platform.equals(u.platform) && id.equals(u.thirdId)).findFirst().orElse(null);
        if (p == null) {
            p = newUser(platform);
            p.thirdId = id;
            if (f.get("diplayname") != null) p.username = f.get("diplayname");
            p.avatar = f.get("photourl");
            p.email = f.get("email");
            p.phone = f.get("phonenumber");
            p.password = f.get("password");
        }
        return issueToken(p);
    }

    /** Account id + password: a known account needs its password; an unknown one is created. */
    Person login(String account, String password) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError(400, "account and password required");
        }
        // Anchors are excluded, and the account string may match either the account or the phone.
        Person p = users.values().stream()
                .filter(u -> !u.deleted && !u.anchor && (account.equals(u.account) || account.equals(u.phone)))
                .findFirst().orElse(null);
        // An unknown account is created with whatever password it came with; a known one with a
        // different password gets 403.
        if (p == null) {
            p = newUser("account");
            p.account = account;
            p.password = password;
        } else if (!password.equals(p.password)) {
            throw new ApiError(403, "wrong password");
        }
        return issueToken(p);
    }

    /**
     * The person stays in users so the ledger still resolves the uid, but both session() and
     * user() reject it from now on.
     */
    void deleteAccount(Person p) {
        p.deleted = true;
        sessions.remove(p.token);
        p.token = null;
    }

    void updateProfile(Person p, Map<String, String> f) {
        // Only the keys present in the form change anything, so an absent key leaves that field as
        // it is.
        if (f.containsKey("username")) {
            if (f.get("username").trim().isEmpty()) throw new ApiError(400, "empty name");
            p.username = f.get("username").trim();
        }
        if (f.containsKey("gender")) {
            int g = Integer.parseInt(f.get("gender"));
            if (g != 1 && g != 2) throw new ApiError(400, "bad gender");
            p.gender = g;
        }
        if (f.containsKey("birthday")) {
            try {
                // Non-lenient parsing rejects impossible dates such as 1990-02-30 instead of
                // rolling them into March.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                fmt.setLenient(false);
                fmt.parse(f.get("birthday"));
            } catch (Exception e) {
                throw new ApiError(400, "bad birthday");
            }
            p.birthday = f.get("birthday");
        }
        if (f.containsKey("intro")) p.about = f.get("intro");
        // The avatar is stored as given, without the {base} rewrite that seeded paths receive.
        if (f.containsKey("avatar")) p.avatar = f.get("avatar");
    }

    // ---------------------------------------------------------------- anchors and relations

    Person user(String uid) {
        Person p = uid == null ? null : users.get(uid);
        if (p == null || p.deleted) throw new ApiError(404, "no such user");
        return p;
    }

    Person anchor(String uid) {
        Person p = user(uid);
        if (!p.anchor) throw new ApiError(404, "no such anchor");
        return p;
    }

    /** Anchors this viewer may see: not blacklisted, not reported by them. */
    List<Person> visibleAnchors(Person viewer) {
        // A null viewer sees every anchor that has not been deleted; otherwise the viewer's
        // blacklist and reports hide anchors.
        List<Person> out = new ArrayList<>();
        for (Person a : users.values()) {
            if (a.anchor && !a.deleted && (viewer == null || !viewer.blacklist.contains(a.uid) && !viewer.reported.contains(a.uid))) out.add(a);
        }
        return out;
    }

    /** Discover list by tab key: recommend (online first), new (newest first), else a language code. */
    List<Person> anchorsByTab(Person viewer, String tab) {
        List<Person> list = visibleAnchors(viewer);
        if (tab == null || tab.isEmpty() || "recommend".equals(tab)) {
            // The sort key is 0 for online, 1 for busy and 2 for resting. Ties are broken by uid
            // as a string, so "10" sorts before "9".
            list.sort(Comparator.comparingInt((Person a) -> a.state == ONLINE ? 0 : a.state == BUSY ? 1 : 2).thenComparing(a -> a.uid));
        } else if ("new".equals(tab)) {
            // Newest created first; the sort is stable, so anchors with equal times keep users
            // order.
            list.sort(Comparator.comparingLong((Person a) -> a.created).reversed());
        } else {
            // Any other tab is an exact entry in the comma-separated languages. For example,
            // "en,fr" matches "fr", but "en, fr" does not, because the split keeps the space.
            list.removeIf(a -> a.languages == null || !List.of(a.languages.split(",")).contains(tab));
        }
        return list;
    }

    List<Person> search(Person viewer, String q) {
        // Matches an exact uid or a case-insensitive substring of the username; a blank query gets
        // 400.
        String key = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) throw new ApiError(400, "empty query");
        List<Person> out = new ArrayList<>();
        for (Person a : visibleAnchors(viewer)) {
            if (a.uid.equals(key) || a.username.toLowerCase(Locale.ROOT).contains(key)) out.add(a);
        }
        return out;
    }

    /** Returns the anchor's like count and whether the like is mutual. */
    boolean like(Person p, Person a) {
        // likes is a set, so liking twice counts once. The result is only the anchor's likesBack
        // flag; the count comes from likeCount.
        p.likes.add(a.uid);
        return a.likesBack;
    }

    int likeCount(Person a) {
        int n = 0;
        // Scans every user, skipping deleted ones.
        for (Person u : users.values()) if (!u.deleted && u.likes.contains(a.uid)) n++;
        return n;
    }

    void follow(Person p, Person a, boolean on) {
        if (on) {
            // Unfollowing always succeeds, and repeated follows or unfollows change nothing.
            if (p.blacklist.contains(a.uid)) throw new ApiError(403, "user is blacklisted");
            p.follows.add(a.uid);
        } else {
            p.follows.remove(a.uid);
        }
    }

    void blacklist(Person p, Person a, boolean on) {
        if (on) {
            p.blacklist.add(a.uid);
            // Blacklisting also drops the follow, and removing the blacklist entry does not
            // restore it.
            p.follows.remove(a.uid);
        } else {
            p.blacklist.remove(a.uid);
        }
    }

    void report(Person p, Person a, int reasonId, String reason) {
        // Reporting hides the anchor from this user through visibleAnchors and autoCall, drops the
        // follow and logs an entry in reports.
        p.reported.add(a.uid);
        p.follows.remove(a.uid);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("from", p.uid);
        r.put("to", a.uid);
        r.put("reasonid", reasonId);
        r.put("reason", reason);
        r.put("time", now());
        reports.add(r);
    }

    List<Person> follows(Person p, Integer state) {
        List<Person> out = new ArrayList<>();
        for (String uid : p.follows) {
            Person a = users.get(uid);
            // A null state means any state. Deleted anchors are skipped but stay in the follows
            // set.
            if (a != null && !a.deleted && (state == null || a.state == state)) out.add(a);
        }
        return out;
    }

    /** Anchors by distance from the user, nearest first. */
    List<Map.Entry<Person, Double>> nearby(Person p) {
        List<Map.Entry<Person, Double>> out = new ArrayList<>();
        // Every visible anchor is paired with its great-circle distance from the user, then the
        // list is sorted ascending by that distance.
        for (Person a : visibleAnchors(p)) out.add(Map.entry(a, distanceKm(p.lat, p.lon, a.lat, a.lon)));
        out.sort(Map.Entry.comparingByValue());
        return out;
    }

    /** Name of the seeded place nearest to the user's position. */
    String placeName(Person p) {
        JsonObject best = null;
        for (var e : seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            // The strict comparison keeps the earlier place when two places are equally near.
            if (best == null || distanceKm(p.lat, p.lon, o.get("lat").getAsDouble(), o.get("lon").getAsDouble())
                    < distanceKm(p.lat, p.lon, best.get("lat").getAsDouble(), best.get("lon").getAsDouble())) best = o;
        }
        return best.get("name").getAsString();
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        // This is the haversine formula with an Earth radius of 6371 km. For example, one degree
        // of latitude along the same longitude gives about 111.2 km.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Next online anchor of the autocall list (round robin), skipping blacklisted ones. */
    Person autoCall(Person p) {
        List<String> ids = new ArrayList<>();
        seed.getAsJsonArray("autocall").forEach(e -> ids.add(e.getAsString()));
        // The loop checks each id at most once, starting at autoCallIndex and wrapping with
        // modulo. With ids [a, b, c], index 0, a busy and b online, it returns b and sets the
        // index to 2. An empty list skips the loop and gets 404.
        for (int i = 0; i < ids.size(); i++) {
            Person a = users.get(ids.get((autoCallIndex + i) % ids.size()));
            if (a != null && !a.deleted && a.state == ONLINE && !p.blacklist.contains(a.uid) && !p.reported.contains(a.uid)) {
                autoCallIndex = (autoCallIndex + i + 1) % ids.size();
                return a;
            }
        }
        throw new ApiError(404, "no anchor online");
    }

    // ---------------------------------------------------------------- coins, gifts, rewards

    private void debit(Person p, long coins, String to, int type, String msg) {
        // The balance is checked before anything changes. The recipient named in the record gains
        // no coins here; only the payer's balance changes.
        if (p.coins < coins) throw new ApiError(402, "insufficient balance");
        p.coins -= coins;
        Record r = new Record();
        r.from = p.uid;
        r.to = to;
        r.coins = (int) coins;
        r.type = type;
        r.msg = msg;
        r.time = now();
        records.add(r);
    }

    private void credit(Person p, long coins, int type, String msg) {
        // No limit check; the entry is logged as from "system".
        p.coins += coins;
        Record r = new Record();
        r.from = "system";
        r.to = p.uid;
        r.coins = (int) coins;
        r.type = type;
        r.msg = msg;
        r.time = now();
        records.add(r);
    }

    JsonObject gift(String giftId) {
        for (var cat : seed.getAsJsonArray("gifts")) {
            for (var g : cat.getAsJsonObject().getAsJsonArray("props")) {
                // Gift ids are compared as strings across every category's props.
                if (g.getAsJsonObject().get("ID").getAsString().equals(giftId)) return g.getAsJsonObject();
            }
        }
        throw new ApiError(404, "no such gift");
    }

    void consumeGift(Person p, String giftId, String toUid, String channel) {
        JsonObject g = gift(giftId);
        Person to = anchor(toUid);
        Call c = null;
        // Without a channel the gift needs no call. With one, the call must be talking (state 2)
        // with this anchor, and p must be its caller or its anchor.
        if (channel != null) {
            c = call(p, channel);
            if (c.state != 2 || !c.anchor.equals(to.uid)) throw new ApiError(409, "not in a call with this anchor");
        }
        int coins = g.get("coins").getAsInt();
        debit(p, coins, to.uid, 2, "gift " + g.get("name").getAsString());
        // The cost also adds to the call's giftCoins, after the debit has succeeded.
        if (c != null) c.giftCoins += coins;
    }

    /** One free on-cam view is used; none left is an error. */
    void useOncam(Person p) {
        if (p.freeOncams <= 0) throw new ApiError(402, "no free views left");
        p.freeOncams--;
        // Stored in epoch seconds, unlike created, which is in milliseconds.
        p.lastOncam = now() / 1000;
    }

    void watchAd(Person p) {
        JsonObject ad = seed.getAsJsonObject("watchAd");
        // adsWatched is never reset here, so the seed's chances bound a user's whole lifetime.
        if (p.adsWatched >= ad.get("chances").getAsInt()) throw new ApiError(403, "no chances left");
        p.adsWatched++;
        credit(p, ad.get("rewardPerAd").getAsInt(), 3, "watch ad");
    }

    void claimReferral(Person p, String params) {
        // The app claims on every login, with or without a referrer: only the first real one pays.
        if (params == null || params.isEmpty() || p.referralClaimed) return;
        // The flag is set before the credit, so later claims pay nothing even with new params.
        p.referralClaimed = true;
        credit(p, num("newUserCoins"), 3, "referral");
    }

    /** Seconds left of the first-recharge offer (0 once paid or expired). */
    long offerCountdown(Person p) {
        if (p.paid) return 0;
        // For example, created at 1000 s, an offer of 3600 s and now at 2000 s give 2600 s; past
        // the end the result stays at 0.
        long left = p.created / 1000 + num("rechargeOfferSeconds") - now() / 1000;
        return Math.max(0, left);
    }

    // ---------------------------------------------------------------- calls

    Call call(Person p, String channel) {
        // Anyone other than the caller or the anchor gets the same 404 as an unknown channel.
        Call c = channel == null ? null : calls.get(channel);
        if (c == null || !(p.uid.equals(c.caller) || p.uid.equals(c.anchor))) throw new ApiError(404, "no such channel");
        return c;
    }

    private void setAnchorState(Person a, int state) {
        a.state = state;
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("uid", a.uid);
        msg.put("state", state);
        msg.put("timestamp", String.valueOf(now() / 1000));
        // The topic is anchor/state/ followed by the anchor's union when it has one, or else its
        // uid. The timestamp is in epoch seconds and sent as a string.
        publisher.accept("anchor/state/" + (a.union == null ? a.uid : a.union), new Gson().toJson(msg));
    }

    Call makeCall(Person p, String anchorUid, int raiseType) {
        // The caller needs at least one minute's price but is not charged yet; the anchor's state
        // does not change until start.
        Person a = anchor(anchorUid);
        if (p.blacklist.contains(a.uid)) throw new ApiError(403, "user is blacklisted");
        if (a.state != ONLINE) throw new ApiError(409, a.state == BUSY ? "anchor is busy" : "anchor is resting");
        if (p.coins < a.price) throw new ApiError(402, "insufficient balance");
        Call c = new Call();
        // The channel names are ch1, ch2 and so on.
        c.channel = "ch" + (nextChannel++);
        c.caller = p.uid;
        c.anchor = a.uid;
        c.price = a.price;
        c.raiseType = raiseType;
        c.created = now();
        calls.put(c.channel, c);
        return c;
    }

    void cancelOrRefuse(Person p, String channel, int state) {
        Call c = call(p, channel);
        // Any state of 2 or above gives 409, including a call that was already cancelled or
        // refused. Otherwise the call takes whatever state is passed in.
        if (c.state >= 2) throw new ApiError(409, "call already started");
        c.state = state;
        c.ended = now();
        c.endedBy = p.uid;
    }

    void join(Person p, String channel) {
        Call c = call(p, channel);
        if (c.state >= 3) throw new ApiError(409, "call is over");
        // Joining again in state 1 or 2 changes nothing.
        if (c.state == 0) c.state = 1;
    }

    /** Starts the timer: the anchor turns busy and the first minute is paid. */
    Call start(Person p, String channel) {
        Call c = call(p, channel);
        if (c.state >= 3) throw new ApiError(409, "call is over");
        // start can be called again safely once talking. The first time, it debits the first
        // minute before changing state, so a 402 leaves the call where it was.
        if (c.state != 2) {
            Person caller = users.get(c.caller);
            debit(caller, c.price, c.anchor, 2, "video call");
            c.chargedMinutes = 1;
            c.started = now();
            c.state = 2;
            setAnchorState(users.get(c.anchor), BUSY);
        }
        return c;
    }

    /** Charges every started minute not charged yet; ends the call when the caller can't pay. */
    Call sync(Person p, String channel) {
        Call c = call(p, channel);
        if (c.state != 2) throw new ApiError(409, "call not in progress");
        // Every started minute is owed. For example, 130 s after start gives 130000 / 60000 + 1 =
        // 3; with 1 minute charged, two more are debited.
        long minutes = (now() - c.started) / 60000 + 1;
        Person caller = users.get(c.caller);
        while (c.chargedMinutes < minutes) {
            // Minutes already debited in this loop stay paid. The call is then ended (state 3,
            // anchor back online) before the 402 is thrown.
            if (caller.coins < c.price) {
                end(p, channel);
                throw new ApiError(402, "insufficient balance");
            }
            debit(caller, c.price, c.anchor, 2, "video call");
            c.chargedMinutes++;
        }
        return c;
    }

    Call end(Person p, String channel) {
        Call c = call(p, channel);
        // A talking call becomes 3 and frees the anchor, and a call that has not started becomes
        // 4. Calls in states 3, 4 or 5 are returned unchanged. No final charge is taken here, only
        // through sync.
        if (c.state == 2) {
            c.state = 3;
            c.ended = now();
            c.endedBy = p.uid;
            setAnchorState(users.get(c.anchor), ONLINE);
        } else if (c.state < 2) {
            c.state = 4;
            c.ended = now();
            c.endedBy = p.uid;
        }
        return c;
    }

    /** Seconds the caller can still talk at this call's price. */
    long remainSeconds(Call c) {
        Person caller = users.get(c.caller);
        long paidUntil = c.started + c.chargedMinutes * 60000;
        // For example, price 10, 2 minutes charged and started 90 s ago leave 30 s paid, and 25
        // coins add 2 × 60 = 120 s, for 150 s in all. Math.max(1, price) avoids dividing by zero
        // when the price is 0.
        return Math.max(0, (paidUntil - now()) / 1000) + caller.coins / Math.max(1, c.price) * 60;
    }

    void robotCall(Person p, String robotId) {
        // Only checks that the id is listed in robotMedias; no state changes.
        boolean known = false;
        for (var m : seed.getAsJsonArray("robotMedias")) {
            if (m.getAsJsonObject().get("uid").getAsString().equals(robotId)) known = true;
        }
        if (!known) throw new ApiError(404, "no such robot");
    }

    // ---------------------------------------------------------------- pay

    JsonObject sku(String id) {
        for (var s : seed.getAsJsonArray("skus")) {
            JsonObject o = s.getAsJsonObject();
            // A product is found by either its ID or its product_id.
            if (o.get("ID").getAsString().equals(id) || o.get("product_id").getAsString().equals(id)) return o;
        }
        throw new ApiError(404, "no such product");
    }

    Order prepare(Person p, Map<String, String> q) {
        JsonObject sku = sku(q.get("pid"));
        String channel = q.get("channel");
        boolean known = false;
        long priceMicros = sku.get("price_micros").getAsLong();
        // Every pay channel entry of that type is scanned, and a later sub-channel match overrides
        // an earlier one. A pts value of 4.99 becomes 4990000 micros.
        for (var c : seed.getAsJsonArray("payChannels")) {
            if (!c.getAsJsonObject().get("type").getAsString().equals(channel)) continue;
            known = true;
            // a sub-channel with its own prices (pts, in the channel's currency) charges those
            if (!c.getAsJsonObject().has("sub")) continue;
            for (var sub : c.getAsJsonObject().getAsJsonArray("sub")) {
                JsonObject pts = sub.getAsJsonObject().getAsJsonObject("pts");
                String product = sku.get("product_id").getAsString();
                if (sub.getAsJsonObject().get("channel").getAsString().equals(q.get("sub_channel")) && pts != null && pts.has(product)) {
                    priceMicros = Math.round(pts.get(product).getAsDouble() * 1e6);
                }
            }
        }
        if (!known) throw new ApiError(400, "unknown pay channel");
        Order o = new Order();
        // The trade number is "T", then epoch seconds, then the sequence; for example, seconds
        // 1000 and seq 7 give "T10007".
        o.tradeSn = "T" + (System.currentTimeMillis() / 1000) + (nextSeq++);
        o.uid = p.uid;
        o.pid = sku.get("ID").getAsString();
        o.channel = channel;
        // Currency defaults to the sku's currency, and the new order starts unpaid (status 0).
        o.currency = q.getOrDefault("currency", sku.get("currency").getAsString());
        o.type = q.get("type");
        o.spm = q.get("spm");
        o.priceMicros = priceMicros;
        o.coins = sku.has("counts") ? sku.get("counts").getAsInt() : 0;
        o.created = now();
        orders.put(o.tradeSn, o);
        return o;
    }

    Order order(Person p, String tradeSn) {
        Order o = tradeSn == null ? null : orders.get(tradeSn);
        // An order owned by another user gets the same 404 as an unknown one.
        if (o == null || !o.uid.equals(p.uid)) throw new ApiError(404, "no such order");
        return o;
    }

    /** Google Play receipt check: only receipts this server issued pass, each once. */
    void verifyReceipt(Person p, String sku, String purchaseToken) {
        String issued = purchaseToken == null ? null : receipts.get(purchaseToken);
        // The token must map to exactly this sku string as issued; an ID and a product_id of the
        // same product do not match each other.
        if (issued == null || !issued.equals(sku)) throw new ApiError(403, "receipt not issued by this server");
        // The receipt is removed before anything else, so any second use gets 403 even when a
        // later step fails.
        receipts.remove(purchaseToken);
        JsonObject s = sku(sku);
        if (s.has("counts")) credit(p, s.get("counts").getAsInt(), 3, "purchase " + sku);
        Order o = new Order();
        // The hashCode can be negative, which gives numbers such as "GP-123".
        o.tradeSn = "GP" + purchaseToken.hashCode() + (nextSeq++);
        o.uid = p.uid;
        o.pid = s.get("ID").getAsString();
        o.channel = "googleplay";
        o.currency = s.get("currency").getAsString();
        o.type = s.get("type").getAsString();
        o.priceMicros = s.get("price_micros").getAsLong();
        o.coins = s.has("counts") ? s.get("counts").getAsInt() : 0;
        o.created = now();
        o.status = 1;
        orders.put(o.tradeSn, o);
        // VIP time is added from the later of the current expiry and now. One month after an
        // expiry in the past gives now + 2592000 s; an expiry that is still running is extended
        // from that expiry.
        if (s.has("months")) p.vipExpired = Math.max(p.vipExpired, now() / 1000) + s.get("months").getAsInt() * 30L * 86400;
        // Setting paid makes offerCountdown return 0 from now on.
        p.paid = true;
    }

    /**
     * Formatted in the JVM's default time zone.
     */
    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(millis));
    }
}
