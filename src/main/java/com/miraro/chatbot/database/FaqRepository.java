/*
 * Declares the FAQ lookups and the helpful flag that FaqDao implements over the local database.
 */
package com.miraro.chatbot.database;

import com.miraro.chatbot.database.Models.*;

import java.util.List;

public interface FaqRepository {
    List<FaqDetail> getValidFaqsBySection(String sectionId);

    List<FaqDetail> getRelatedFaqs(String faqItemId);

    FaqDetail getFaqByPublishId(String publishId);

    /**
     * isHelpFull----1 0 -1
     */
    void setHelpful(boolean flag,String faqItemId);

    List<FaqDetail> getFaqsByTag(String tags);

    FaqDetail getFaqById(String faqId);
}
