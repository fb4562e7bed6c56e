package com.lanrevel.live.module.live;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.HomeActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.module.helper.AIBHelper;
import com.lanrevel.live.module.home.view.BottomBar;
import com.lanrevel.live.module.live.ui.AutoCallFragment;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The auto call: with enough coins, the home screen's AIB helper rings the user from an online anchor. */
@RunWith(RobolectricTestRunner.class)
public class AutoCallTest {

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
    public void homeScreenRingsTheUserFromTheServersAutoCallAnchor() throws Exception {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        // 500 coins: above the chat config's minimum for auto calls
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("100001", "secret1", "1").blockingFirst().getData();
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);
        // as the login screen does: the account (balance) from the main info
        SessionManager.getInstance().fetchMainInfo(null);
        for (int i = 0; i < 200 && AccountBalance.getInstance().getGemsBalance() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ActivityController<HomeActivity> controller = HomeTestHost.open(HomeActivity.class);
        HomeActivity home = controller.get();
        // The user leaves the face-match tab (while it shows, no call rings over it).
        BottomBar bar = home.findViewById(R.id.home_bar);
        bar.getChildAt(bar.indexOfKey("CHAT")).performClick();

        // The AIA helper hands over to this one when it has no fake call ready (as on a first start);
        // a fake-call list stored by an earlier test class would keep it from doing so here.
        AIBHelper.Companion.getInstance().scheduleNextAnchor(0L, true);
        // Clock time passes: the helper waits out its interval, the server answers meanwhile.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LiveActivity> liveController = HomeTestHost.open(LiveActivity.class, next);
        LiveActivity live = liveController.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AutoCallFragment);
        AnchorInfo anchor = (AnchorInfo) next.getSerializableExtra("user_info");
        assertTrue(List.of("200002", "200005", "200001").contains(anchor.getUserId())); // seed's auto-call anchors
        assertEquals(anchor.getUserName(), ((TextView) live.findViewById(R.id.tv_name)).getText().toString());
        liveController.close();
        controller.close();
    }
}
