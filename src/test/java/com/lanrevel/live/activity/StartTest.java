package com.lanrevel.live.activity;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.module.home.view.BottomBar;
import com.lanrevel.live.module.message.MessagesFragment;
import com.lanrevel.live.stubserver.LocalServer;
import com.lanrevel.live.util.network.RetrofitClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the splash routes by terms and session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    private static void signIn() {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
        LoginUser user = RetrofitClient.getRetrofit().create(ApiService.class)
                .login("start-a", "secret", "1").blockingFirst().getData();
        user.setTimSig("sig");
        SessionManager.getInstance().setLoginUser(user);
    }

    @Test
    public void freshInstallShowsTermsThenSendsLoggedOutUserToLogin() {
        SplashActivity splash = HomeTestHost.open(SplashActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment terms = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("TermofServiceDialogFragment");
        assertNotNull(terms);
        terms.getDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesHome() {
        signIn();
        com.lanrevel.live.data.preferences.ConfigStore.getInstance()
                .putBoolean("agreed_to_terms_of_service", true);
        HomeTestHost.open(SplashActivity.class);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The store is a JVM-wide singleton: later classes expect a fresh install.
        com.lanrevel.live.data.preferences.ConfigStore.getInstance()
                .putBoolean("agreed_to_terms_of_service", false);
    }

    @Test
    public void homeTabShowsItsFragmentInContent() {
        signIn();
        ActivityController<HomeActivity> controller = HomeTestHost.open(HomeActivity.class);
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomBar bar = home.findViewById(R.id.home_bar);
        int chat = bar.indexOfKey("CHAT");
        bar.getChildAt(chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = bar.getFragments().get(chat);
        assertTrue(shown instanceof MessagesFragment);
        assertTrue(shown.isVisible());
        assertEquals(R.id.fl_content, ((android.view.View) shown.getView().getParent()).getId());
        assertTrue(bar.getFragments().get(0).isHidden());
        controller.pause().stop().destroy();
    }
}
