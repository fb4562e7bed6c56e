/*
 * Checks which fragment HostActivity shows for a host type. launch() starts HostActivity the way
 * the app does: it calls HostActivity.launch from a plain activity, takes the recorded intent from
 * that activity's shadow and opens HostActivity with it. Each test closes its controller with
 * try-with-resources, and closeAll after every test closes whatever is left.
 */
package com.lanrevel.live.activity;

import com.lanrevel.live.module.HomeTestHost;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrevel.live.R;
import com.lanrevel.live.module.setting.ContactUsFragment;
import com.lanrevel.live.stubserver.LocalServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * HostActivity shows the fragment its host_type names, under its toolbar; an unknown type shows
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // This start is paired with LocalServer.stop() in the class teardown.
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

    private static ActivityController<HostActivity> launch(int type) {
        // The app opens this screen from another screen, so the test does too.
        android.app.Activity from = HomeTestHost.open(android.app.Activity.class).get();
        // Both tests pass ContactUsFragment's bundle, so only the host type differs between them.
        HostActivity.launch(from, type, ContactUsFragment.createBundle());
        Intent started = shadowOf(from).getNextStartedActivity();
        return HomeTestHost.open(HostActivity.class, started);
    }

    @Test
    public void hostTypePicksTheFragment() {
        try (ActivityController<HostActivity> controller = launch(HostActivity.CONTACT_US_TYPE)) {
            HostActivity activity = controller.get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof ContactUsFragment);
            assertTrue(activity.findViewById(R.id.tb) != null);
        }
    }

    @Test
    public void unknownHostTypeShowsNothing() {
        // 99 is used as a type this test expects HostActivity not to map to any fragment.
        try (ActivityController<HostActivity> controller = launch(99)) {
            // When no fragment is chosen the fl container does not exist, so the lookup returns
            // null.
            assertNull(controller.get().findViewById(R.id.fl));
        }
    }
}
