/*
 * Shared id, title, section and validity fields for the FAQ models. Subclasses assign these
 * protected fields directly in their constructors, and only getters are exposed.
 */
package com.miraro.chatbot.database.Models;

public abstract class FaqItemBase {
    protected String faqId;
    protected boolean isValid;
    protected String title;
    protected int sectionId;

    public boolean isValid() {
        return this.isValid;
    }

    public String getTitle() {
        return this.title;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public String getFaqId() {
        return this.faqId;
    }
}
