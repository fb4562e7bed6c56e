package com.miraro.chatbot.database;

import java.util.List;

import org.json.JSONArray;

/**
 * Section storage shared by both DAO variants. The lookup methods return an empty value for an
 * empty id.
 */
public interface SectionStore {
    Models.FaqItem getSection(String sectionId);
    List<Models.FaqItem> getSectionsBySectionId(String faqItemId);
    boolean saveSections(JSONArray sections);
    void clear();
    List<Models.FaqItem> getValidSections();
}
