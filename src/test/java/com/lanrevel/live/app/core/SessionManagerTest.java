/*
 * Exercises SessionManager against the local server. signIn() logs in through Retrofit and stores
 * the user, and the tests then check the login state, a call that needs the session token,
 * UnitPriceCache loading and resetting per sign-in, and a rebuilt singleton restored from cached
 * main info. Each test signs in with its own account.
 */
package com.lanrevel.live.app.core;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.chat.UnitPrice;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.module.helper.UnitPriceCache;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The session against the local server: signing in stores the user (its token then goes with
 * every call), and per-anchor call prices load once per session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Before
    public void setUp() {
        // Runs before every test, ahead of any sign-in.
        AppState.setAppContext(RuntimeEnvironment.getApplication());
    }

    private static LoginUser signIn(String account) {
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login(account, "secret", "1").blockingFirst().getData();
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);
        return user;
    }

    @Test
    public void signingInStoresTheUserAndItsTokenAuthorisesCalls() {
        LoginUser user = signIn("session-a");
        assertTrue(SessionManager.isLoggedIn());
        assertTrue(AppState.isLoggedIn());
        assertEquals(user.getUserId(), SessionManager.currentUserId());
        // /my/profile answers only with the session token the client adds to every call
        assertEquals(200, RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchUserProfile(user.getUserId()).blockingFirst().getCode());
    }

    @Test
    public void unitPricesLoadOncePerSession() {
        signIn("session-b");
        // Right after sign-in the cache is not loaded. refreshModuleConfig() starts the load, and
        // waitFor polls the loaded flag.
        assertFalse(UnitPriceCache.INSTANCE.getLoaded().get());
        SessionManager.getInstance().refreshModuleConfig();
        assertTrue(HomeTestHost.waitFor(() -> UnitPriceCache.INSTANCE.getLoaded().get(), loaded -> loaded));

        List<UnitPrice> prices = RetrofitClient.getRetrofit().create(AnchorApiService.class)
                .fetchUnitPrices().blockingFirst().getData().getItems();
        UnitPrice first = prices.get(0);
        // Prices fetched straight from the server are the reference. The cache must return the
        // first anchor's videoChatPrice for its uid, so the server must list at least one anchor.
        assertEquals(first.getVideoChatPrice(), UnitPriceCache.INSTANCE.getPrice(first.getUid()));
        // An anchor missing from the list gets 60 from the cache.
        assertEquals(60, UnitPriceCache.INSTANCE.getPrice("no-such-anchor"));

        signIn("session-c");
        // A new sign-in clears the loaded flag, which is what makes prices load once per session.
        assertFalse(UnitPriceCache.INSTANCE.getLoaded().get());
    }

    @Test
    public void aRestartedSessionRestoresTheAccountFromTheCachedMainInfo() throws Exception {
        signIn("session-d");
        MainInfoResponse info = RetrofitClient.getRetrofit().create(ApiService.class).fetchMainInfo().blockingFirst().getData();
        SessionManager.getInstance().setMainInfo(info);
        long balance = info.getUserAccount().getGemsBalance();
        // A nonzero balance keeps the restore check below from passing on a default of zero.
        assertNotEquals(0L, balance);

        // the app restarts: a new process builds the session again from the cache
        Field instance = SessionManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // The rebuilt manager's account must carry the balance from the main info cached before
        // the reset.
        assertEquals(balance, SessionManager.getInstance().getAccount().getGemsBalance());
    }
}
