/*
 * Checks the configuration store. A key that was never written reads back as its typed default,
 * and a write replaces that default. A registered listener hears each changed key until it is
 * unregistered.
 */
package com.lanrevel.live.data.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrevel.live.app.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "configuration" store: typed defaults until a value is written, and change listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Before
    public void setUp() {
        // The store reads through the app context, so the context is set before any test calls
        // getInstance.
        AppState.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unsetKeysReadTheirDefaultsAndWritesWin() {
        ConfigStore store = ConfigStore.getInstance();
        // Every default is read before any write in this test, so each value comes from the
        // store's built-in default and not from a stored value.
        assertEquals("visitor", store.getString("login_channel"));
        assertTrue(store.getBoolean("is_first_time_show_friend_tip_dialog"));
        assertFalse(store.getBoolean("agreed_to_terms_of_service"));
        assertEquals(0L, store.getLong("aib_last_day_time"));

        // The writes go to the keys just read, so the next asserts show each written value
        // replacing its default.
        store.putBoolean("agreed_to_terms_of_service", true);
        store.putString("login_channel", "google");
        assertTrue(store.getBoolean("agreed_to_terms_of_service"));
        assertEquals("google", store.getString("login_channel"));
    }

    @Test
    public void listenersHearChangedKeysUntilUnregistered() {
        ConfigStore store = ConfigStore.getInstance();
        List<String> keys = new ArrayList<>();
        // The listener records only the key of each change, so the final list counts notifications
        // and holds no values.
        ConfigStore.OnConfigChangeListener listener = change -> keys.add(change.key);
        store.registerListener(listener);
        store.putInt("home_tab_order", 3);
        // Unregistering comes between the two writes, so only the first write may reach the
        // listener.
        store.unregisterListener(listener);
        store.putInt("home_tab_order", 4);
        // The single-entry list proves the write of 4 was not reported. The next assert proves it
        // was still stored.
        assertEquals(List.of("home_tab_order"), keys);
        assertEquals(4, store.getInt("home_tab_order"));
    }
}
