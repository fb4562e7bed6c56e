/*
 * Declares section storage: lookups by id, valid sections, replacing all data from JSON, and
 * clearing; SectionDao and FormSectionDao implement it.
 */
package com.miraro.chatbot.database;

import com.miraro.chatbot.database.Models.*;

import java.util.List;

import org.json.JSONArray;

public interface SectionStore {
    FaqItem getSection(String sectionId);
    List<FaqItem> getSectionsBySectionId(String faqItemId);
    boolean saveSections(JSONArray sections);
    void clear();
    List<FaqItem> getValidSections();
}
