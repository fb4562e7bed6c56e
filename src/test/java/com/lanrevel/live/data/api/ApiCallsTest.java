/*
 * Runs ApiService, AnchorApiService, UserApi and the callback-style ApiCalls wrappers against the
 * local server with a real session. signIn logs in through the API and stores the user in
 * SessionManager, whose credentials later calls send. await turns an ApiCalls callback into a
 * return value by polling until the callback runs. Each test signs in with its own account, so
 * balances and follows from one test don't carry over into another.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The app's API wrappers against the local server: sign-in, profile, anchor paging, follows,
 * gifts paid from the balance, and a stale session ending in logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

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
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        // Logout signs out of Facebook; Robolectric starts no provider to set its SDK up.
        com.facebook.FacebookSdk.setApplicationId("0");
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    private static <T> T api(Class<T> service) {
        return RetrofitClient.getRetrofit().create(service);
    }

    private static LoginUser signIn(String account) {
        LoginUser user = api(ApiService.class).login(account, "secret", "1").blockingFirst().getData();
        user.setTimSig("sig");
        // Stores the user so that later requests are made as this account.
        SessionManager.getInstance().setLoginUser(user);
        return user;
    }

    /** Runs one ApiCalls wrapper and waits for its callback on the main looper. */
    private static <T> T await(Consumer<ValueCallback<T>> call) {
        AtomicReference<T> value = new AtomicReference<>();
        // An array element can be changed from inside the lambda, where a local boolean couldn't
        // be reassigned.
        boolean[] done = {false};
        call.accept(v -> {
            value.set(v);
            done[0] = true;
        });
        // A wrapper that never calls back fails here instead of returning null, so a null result
        // means the callback itself delivered null.
        assertTrue("callback delivered", HomeTestHost.waitFor(() -> done[0], delivered -> delivered));
        return value.get();
    }

    @Test
    public void signedInUserReadsProfilePagesAnchorsAndFollows() throws Exception {
        LoginUser user = signIn("api-a");
        LoginUser profile = api(ApiService.class).fetchUserProfile(user.getUserId()).blockingFirst().getData();
        assertEquals(user.getUserId(), profile.getUserId());
        assertEquals(user.getUserName(), profile.getUserName());

        // recommend: online, busy, resting, then by id; 10 anchors in pages of 2
        ListItemData<AnchorInfo> page = api(AnchorApiService.class).fetchAnchors("recommend", 2, 2).execute().body().getData();
        // Recommend order, page 2 with 2 per page, holds the 3rd and 4th anchors, 200005 and
        // 200006; 10 anchors at 2 per page make 5 pages.
        assertEquals(5, page.getTotalpage());
        assertEquals(10, page.getTotalsize());
        assertEquals("200005", page.getItems().get(0).getUserId());
        assertEquals("200006", page.getItems().get(1).getUserId());

        // The follow returns code 200, and the follow list then holds only 200003, since this
        // account follows no other anchor.
        assertEquals(200, api(AnchorApiService.class).followUser("200003").blockingFirst().getCode());
        ListItemData<AnchorInfo> follows = api(UserApi.class).getFollowedAnchors(1, 20).execute().body().getData();
        assertEquals(1, follows.getTotalsize());
        assertEquals("200003", follows.getItems().get(0).getUserId());
        // The wrapper's anchor info reflects the follow just made.
        AnchorInfo anchor = await(cb -> ApiCalls.fetchAnchorInfo("200003", cb));
        assertTrue(anchor.isFollowed());
    }

    @Test
    public void giftsAreDebitedFromTheBalanceAndRefusedBeyondIt() throws Exception {
        signIn("api-b");
        // The balance is read before spending, so the test doesn't depend on the account's
        // starting coins.
        long before = await(ApiCalls::fetchMainInfo).getUserAccount().getGemsBalance();

        // updateUserProfile sends (to_uid, giftid) to /my/gift/consume; gift 1 costs 10
        assertTrue(await(cb -> ApiCalls.updateUserProfile("200001", "1", cb)));
        MainInfoResponse info = await(ApiCalls::fetchMainInfo);
        assertEquals(before - 10, info.getUserAccount().getGemsBalance());

        // gift 3 costs 300, more than is left
        assertFalse(await(cb -> ApiCalls.updateUserProfile("200001", "3", cb)));
        assertEquals(before - 10, await(ApiCalls::fetchMainInfo).getUserAccount().getGemsBalance());
    }

    @Test
    public void aStaleSessionGets101AndTheHandlerLogsOut() throws Exception {
        // A user whose token the server never issued, so the first call is answered with code 101.
        LoginUser stale = new LoginUser();
        stale.setUserId("42");
        stale.setToken("stale-token");
        stale.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(stale);

        // On 101 fetchMainInfo calls back with null, after the handler has cleared the session and
        // started LoginActivity.
        assertNull(await(ApiCalls::fetchMainInfo));
        assertFalse(SessionManager.isLoggedIn());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
