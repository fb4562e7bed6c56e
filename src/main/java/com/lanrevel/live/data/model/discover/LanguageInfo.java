/*
 * Maps one JSON object that names a language and lists its tabs. fastjson fills the private fields
 * through the JSONField names, and the class stays Serializable for Java serialization.
 */
package com.lanrevel.live.data.model.discover;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class LanguageInfo implements Serializable {

    @JSONField(name = "language")
    private String language;

    /**
     * getTabs returns this stored list itself, so changes a caller makes to it change this object
     * too; it stays null until set.
     */
    @JSONField(name = "tabs")
    private List<TabInfo> tabs;

    public String getLanguage() {
        return language;
    }

    public List<TabInfo> getTabs() {
        return tabs;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTabs(List<TabInfo> tabs) {
        this.tabs = tabs;
    }
}
