/*
 * Calls LoginActivity.launch twice on the application context and reads each started intent back
 * from the application's shadow, in order. The first call checks the target class, both task
 * flags, the "from" extra that LoginFragment.createArgument puts in the arguments, and the URI
 * carried as the intent's data. The second call, with a visitor bundle and no URI, checks only the
 * flags.
 */
package com.lanrevel.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrevel.live.module.user.account.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login opens in a new task that replaces the old one, except in visitor mode.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Masking with both flags checks exactly which of the two are set, whatever other flags
     * launch() adds.
     */
    private static final int TASK_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void launchClearsTheTaskUnlessVisitor() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.launch(app, Uri.parse("haku://home"), LoginFragment.createArgument("SettingFragment"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(TASK_FLAGS, login.getFlags() & TASK_FLAGS);
        assertEquals("SettingFragment", login.getStringExtra("from"));
        assertEquals(Uri.parse("haku://home"), login.getData());

        Bundle visitor = new Bundle();
        visitor.putBoolean("visitor", true);
        LoginActivity.launch(app, null, visitor);
        // The masked value equals NEW_TASK alone: NEW_TASK is set and CLEAR_TASK is not, so in
        // visitor mode the existing task is kept.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).getNextStartedActivity().getFlags() & TASK_FLAGS);
    }
}
