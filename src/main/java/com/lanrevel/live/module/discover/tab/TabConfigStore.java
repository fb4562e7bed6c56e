/*
 * Holds the home language bar's tab list in the static defaultTabs. cacheTabConfig stores a list
 * of per-language tab sets as JSON in ConfigStore, and loadTabConfig reads it back and picks the
 * set for the device language, then English, falling back to the built-in resource arrays when
 * nothing is stored or matched. defaultTabs starts out null, so loadTabConfig must run before it
 * is read.
 */
package com.lanrevel.live.module.discover.tab;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.model.discover.LanguageInfo;
import com.lanrevel.live.data.model.discover.TabConfig;
import com.lanrevel.live.data.model.discover.TabInfo;
import com.lanrevel.live.data.preferences.ConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TabConfigStore {
    public static List<TabInfo> defaultTabs;

    /**
     * Keys and titles are paired by index; the titles array must have at least as many entries as
     * keys or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static void loadDefaultTabs() {
        Resources resources = AppState.getAppContext().getResources();

        String[] langKeys = resources.getStringArray(R.array.default_tab_key_local);
        String[] titles = resources.getStringArray(R.array.default_tab_title_local);

        defaultTabs = new ArrayList<>();
        for (int index = 0; index < langKeys.length; index++) {
            TabInfo tab = new TabInfo();
            tab.key = langKeys[index];
            tab.title = titles[index];
            defaultTabs.add(tab);
        }
    }

    public static void cacheTabConfig(List<LanguageInfo> languages) {
        // A null or empty list keeps the previously cached JSON.
        if (languages == null || languages.size() == 0) {
            return;
        }

        TabConfig tabConfig = null;
        for (LanguageInfo languageInfo : languages) {
            // Entries with a blank language or no tabs are skipped.
            if (languageInfo == null || TextUtils.isEmpty(languageInfo.getLanguage())) {
                continue;
            }

            List<TabInfo> tabs = languageInfo.getTabs();
            if (tabs == null || tabs.size() == 0) {
                continue;
            }

            if (tabConfig == null) {
                tabConfig = new TabConfig();
            }

            tabConfig.getLanguageInfos().add(languageInfo);
        }

        // Written only if at least one entry passed the checks, so an all-invalid list also leaves
        // the old cache in place.
        if (tabConfig != null) {
            ConfigStore.getInstance().putString("home_tab_config", JSON.toJSONString(tabConfig));
        }
    }

    public static void loadTabConfig() {
        String json = ConfigStore.getInstance().getString("home_tab_config");
        if (TextUtils.isEmpty(json)) {
            loadDefaultTabs();
        } else {
            TabConfig tabConfig = JSON.parseObject(json, TabConfig.class);
            // A stored config with no language entries returns early, leaving defaultTabs
            // unchanged, which is still null if nothing loaded it before.
            if (tabConfig == null || tabConfig.getLanguageInfos() == null
                    || tabConfig.getLanguageInfos().isEmpty()) {
                return;
            }

            LanguageInfo lang = null;
            LanguageInfo enLang = null;
            String localLanguage;
            // getLocales exists from API 24; its first entry is the preferred locale, while older
            // versions read the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localLanguage = AppState.getAppContext().getResources()
                        .getConfiguration().getLocales().get(0).getLanguage();

            } else {
                localLanguage = AppState.getAppContext().getResources()
                        .getConfiguration().locale.getLanguage();
            }

            // English is remembered as it is passed, and the loop stops at the first
            // device-language match. Example: device fr with entries en, fr picks fr; device de
            // with only fr finds neither and falls back to the resources.
            for (LanguageInfo language : tabConfig.getLanguageInfos()) {
                if (TextUtils.equals(Locale.ENGLISH.getLanguage(), language.getLanguage())) {
                    enLang = language;
                }

                if (TextUtils.equals(localLanguage, language.getLanguage())) {
                    lang = language;
                    break;
                }
            }

            if (lang == null) {
                lang = enLang;
            }

            if (lang == null) {
                loadDefaultTabs();
            } else {
                // Uses the cached tab list for the chosen language directly.
                defaultTabs = lang.getTabs();
            }
        }
    }
}
