/*
 * Wraps the list of language tabs read from the key languages. The list starts empty, so parsing
 * JSON without that key still gives a non-null list, unless setLanguageInfos is passed null.
 */
package com.lanrevel.live.data.model.discover;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home language tabs cached as JSON under "home_tab_config".
 */
public class TabConfig implements Serializable {

    @JSONField(name = "languages")
    private List<LanguageInfo> languageInfos = new ArrayList<>();

    public List<LanguageInfo> getLanguageInfos() {
        return languageInfos;
    }

    public void setLanguageInfos(List<LanguageInfo> languageInfos) {
        this.languageInfos = languageInfos;
    }
}
