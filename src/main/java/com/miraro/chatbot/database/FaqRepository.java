package com.miraro.chatbot.database;

import java.util.List;

public interface FaqRepository {
    List<Models.FaqDetail> getValidFaqsBySection(String sectionId);

    List<Models.FaqDetail> getRelatedFaqs(String faqItemId);

    Models.FaqDetail getFaqByPublishId(String publishId);

    /**
     * isHelpFull----1 0 -1
     */
    void setHelpful(boolean flag,String faqItemId);

    List<Models.FaqDetail> getFaqsByTag(String tags);

    Models.FaqDetail getFaqById(String faqId);
}
