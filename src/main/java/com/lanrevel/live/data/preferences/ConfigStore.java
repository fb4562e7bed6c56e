/*
 * Wraps a private SharedPreferences file named configuration as a lazily created singleton shared
 * by the whole process. The typed getters fall back to a per-key default map, so any key read
 * through them needs a default of the matching boxed type. The setters write through apply, which
 * updates memory at once and saves to disk in the background. Callers subscribe through an adapter
 * that turns each preference change into a ConfigChange carrying the changed key.
 */
package com.lanrevel.live.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrevel.live.app.AppState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConfigStore {

    public SharedPreferences prefs;
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    public volatile static ConfigStore instance;
    /**
     * Keeps each adapter strongly referenced, because SharedPreferences holds registered listeners
     * only weakly; it also lets unregisterListener find the adapter for a given listener.
     */
    public HashMap<OnConfigChangeListener, SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashMap<>();
    /**
     * The type of a default decides which getter a key needs: first_enter_home maps to 0L, so
     * getLong returns 0 when it is unset, while getInt on the same key would fail the Integer
     * cast.
     */
    public Map<String, Object> defaults;

    private ConfigStore(Context ctx) {

        prefs = ctx.getSharedPreferences("configuration", Context.MODE_PRIVATE);

        // 默认值配置
        defaults = new HashMap<>();

        defaults.put("is_open_translate", false);
        defaults.put("message_soft_input_height", 0);
        defaults.put("blur_switcher", false);
        defaults.put("home_create_times", 0);
        defaults.put("rate_showed", false);
        defaults.put("video_gift_guide_has_show", false);
        defaults.put("free_message_use_count", 0);
        defaults.put("free_message_used", false);
        defaults.put("last_success_payment", "");
        defaults.put("login_channel", "visitor");
        defaults.put("user_locale", "");
        defaults.put("permission_prompt", false);
        defaults.put("new_version_login", false);
        defaults.put("home_tab_config", "");
        defaults.put("first_enter_home", 0L);
        defaults.put("home_tab_order", 0);
        defaults.put("get_coins", false);
        defaults.put("has_faceu_click_like", false);
        defaults.put("has_show_register_age", false);
        defaults.put("is_first_time_show_friend_tip_dialog", true);
        defaults.put("face_vip_dialog_show_day", 0);
        defaults.put("vip_recommend_show_time", 0);
        defaults.put("have_show_vip_recommend", false);
        defaults.put("agreed_to_terms_of_service", false);
        defaults.put("has_show_language_tab", true);
        defaults.put("first_show_reward_dialog", false);
        defaults.put("aib_last_day_time", 0L);
        defaults.put("aib_last_day_count", 0);
        defaults.put("last_prompt_version", 0);
        // 安装推荐来源
        defaults.put("install_referer", "");
        // Adjust 归因来源
        defaults.put("adjust_network", "");

    }


    public boolean getBoolean(String key) {
        // When no value is stored, the default is unboxed, so a key missing from the defaults
        // gives null and the unboxing throws.
        return prefs.getBoolean(key, (Boolean) defaults.get(key));
    }


    public int getInt(String key) {
        return prefs.getInt(key, (Integer) defaults.get(key));
    }


    public String getString(String key) {
        // A key with no default yields null when it is unset, rather than throwing.
        return prefs.getString(key, (String) defaults.get(key));
    }

    public long getLong(String key) {
        return prefs.getLong(key, (Long) defaults.get(key));
    }


    public void putBoolean(String key, boolean value) {
        // apply returns before the disk write finishes, and other readers of prefs see the new
        // value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }


    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        // No default applies here, so an unset key returns null.
        return prefs.getStringSet(key, null);
    }


    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    // Built once on the first call from the context that AppState supplies; later
                    // calls skip the lock.
                    instance = new ConfigStore(AppState.getAppContext());
                }
            }
        }
        return instance;
    }


    public interface OnConfigChangeListener {
        void onConfigurationChange(ConfigChange change);
    }

    public static class ConfigChange {
        public String key;

        public ConfigChange(String key) {
            this.key = key;
        }
    }


    public void unregisterListener(OnConfigChangeListener listener) {
        // 取出注册时使用的同一个监听器实例，才能真正注销
        SharedPreferences.OnSharedPreferenceChangeListener changeListener;
        synchronized (ConfigStore.class) {
            // The map is guarded by the class lock, while the SharedPreferences unregistration
            // itself runs outside it.
            changeListener = listeners.remove(listener);
        }
        if (changeListener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(changeListener);
        }
    }

    public void registerListener(OnConfigChangeListener listener) {
        // Wraps the listener in a new adapter and stores it before registering, so
        // unregisterListener can find it.
        ChangeListener changeListener = new ChangeListener(listener);
        synchronized (ConfigStore.class) {
            listeners.put(listener, changeListener);
        }
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }


    /**
     * Forwards every change in the configuration file, whatever its key, to the wrapped callback
     * as a ConfigChange.
     */
    public static class ChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public OnConfigChangeListener callback;

        public ChangeListener(OnConfigChangeListener callback) {
            this.callback = callback;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            callback.onConfigurationChange(new ConfigChange(key));
        }
    }
}
