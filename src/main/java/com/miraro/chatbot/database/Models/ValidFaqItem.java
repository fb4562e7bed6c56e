/*
 * FaqItem variant whose five-argument constructor sets isValid to true and stores the section id,
 * mirroring FaqItem's invalid-entry constructor.
 */
package com.miraro.chatbot.database.Models;

public class ValidFaqItem extends FaqItem {
    public ValidFaqItem(long id, String title, String faqId, int answerId, int sectionId) {
        this(title, faqId, answerId);
        this.isValid = true;
        this.sectionId = sectionId;
    }

    public ValidFaqItem(String title, String faqId, int sectionId) {
        this.title = title;
        this.faqId = faqId;
    }
}
