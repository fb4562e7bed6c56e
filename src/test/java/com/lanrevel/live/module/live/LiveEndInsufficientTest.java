/*
 * Checks the end-of-call page shown when the balance is too low to go on. The test logs in over
 * Retrofit, stores the session and fetches the main info and the anchor's info. It waits until the
 * anchor has arrived and the gems balance is above zero. It then calls
 * LiveActivity.toLiveEndInsufficient with the anchor and a time string and opens the started
 * LiveActivity from the recorded intent. The checks cover the hosted fragment, the anchor's name,
 * the time, the user id text, and that the close button finishes the activity.
 */
package com.lanrevel.live.module.live;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.module.billing.coin.LiveEndInsufficientFragment;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The end-of-call page for a balance too low to go on: the anchor and the time reached; close ends the call screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndInsufficientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @After
    public void closeScreens() {
        HomeTestHost.closeAll();
    }

    @Test
    public void endPageShowsTheAnchorAndTheTimeAndCloses() throws Exception {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        // 500 coins: a balance above the AI helpers' threshold keeps their downloads out of this test
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("100001", "secret1", "1").blockingFirst().getData();
        // Set before setLoginUser, so the stored session holds an IM signature.
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);
        SessionManager.getInstance().fetchMainInfo(null); // as the login does
        // An AtomicReference lets the fetch callback hand the anchor back to the test thread that
        // polls for it.
        AtomicReference<AnchorInfo> anchor = new AtomicReference<>();
        ApiCalls.fetchAnchorInfo("200001", anchor::set);
        // The wait covers both the anchor and the balance, and the end page is opened only after
        // both have loaded; a balance of zero keeps the wait going.
        HomeTestHost.waitFor(() -> anchor.get() != null && AccountBalance.getInstance().getGemsBalance() > 0, loaded -> loaded);

        LiveActivity.toLiveEndInsufficient(RuntimeEnvironment.getApplication(), anchor.get(), "01:05");
        // toLiveEndInsufficient only records a started intent on the application's shadow; the
        // next line builds the screen from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveActivity live = HomeTestHost.open(LiveActivity.class, next).get();

        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveEndInsufficientFragment);
        // The name is filled in after the page opens, so it is polled until it is not empty.
        assertEquals("Lucia", HomeTestHost.waitFor(() -> ((TextView) live.findViewById(R.id.tv_name)).getText().toString(), name -> !name.isEmpty()));
        // The time string passed in is expected to appear exactly as given.
        assertEquals("01:05", ((TextView) live.findViewById(R.id.tv_count)).getText().toString());
        // contains rather than equals, because the view holds the id inside a longer text.
        assertTrue(((TextView) live.findViewById(R.id.tv_user_id)).getText().toString().contains("200001"));
        // closing the page ends the call screen
        live.findViewById(R.id.tv_close).performClick();
        assertTrue(live.isFinishing());
    }
}
