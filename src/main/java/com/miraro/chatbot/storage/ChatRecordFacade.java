/*
 * ChatRecordFacade follows the same gating pattern as ChatEventFacade, but over FaqDao2 and
 * SectionDao2 and with ElvaCore's faqReady flag. It offers FAQ lookups by id, publish id, tag,
 * type and section, plus section lookups by section id or uuid. Every read returns null while
 * faqReady is false or while setup fails because no view is registered. submit and setRecordFlag
 * skip the faqReady check and depend only on setup succeeding, which they retry before acting.
 */
package com.miraro.chatbot.storage;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.database.FaqDao2;
import com.miraro.chatbot.database.FaqRepository;
import com.miraro.chatbot.database.Models.*;
import com.miraro.chatbot.database.SectionDao2;
import com.miraro.chatbot.database.SectionStore;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.List;

import org.json.JSONArray;

/**
 * Facade over FaqDao2 and SectionDao2, gated by faqReady and the presence of a chat view.
 */
public class ChatRecordFacade {

    private FaqRepository store;
    private SectionStore sender;

    /**
     * Runs at construction, so a facade created without a registered view starts out unavailable
     * until a later call retries setup.
     */
    private boolean available = initialize();

    private boolean initialize() {
        try {
            // If both DAOs are not created, available stays false and store and sender stay null,
            // so every method must check availability before using them.
            if (ChatViewRegistry.getView() != null) {
                store = new FaqDao2();
                sender = new SectionDao2();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * True only when faqReady is set and both DAOs were created; otherwise setup is
     * reattempted.
     */
    private boolean isAvailable() {
        boolean ret = ElvaCore.getInstance().faqReady;
        if (!ret) {
            return false;
        }
        if (!available) {
            available = initialize();
        }
        if (!available) {
            return false;
        }
        return true;
    }

    public List<FaqDetail> getRecordsByKey(String inputContent) {
        if (!isAvailable()) {
            return null;
        }
        return store.getValidFaqsBySection(inputContent);
    }

    /**
     * Retries initialization if needed and returns false if it never succeeded.
     */
    public boolean submit(JSONArray sections) {
        if (!available) {
            available = initialize();
        }
        if (!available) {
            return false;
        }
        return sender.saveSections(sections);
    }

    /**
     * Like submit, this skips the faqReady check; when setup still fails, the flag is dropped
     * without any signal to the caller.
     */
    public void setRecordFlag(String id, boolean isHelpful) {
        // Note the argument order passed to setHelpful is flag first, then id.
        if (!available) {
            available = initialize();
        }
        if (!available) {
            return;
        }
        store.setHelpful(isHelpful, id);
    }

    /**
     * Looks up by type through store.getFaqsByTag.
     */
    public List<FaqDetail> getRecordsByType(String type) {
        if (!isAvailable()) {
            return null;
        }
        return store.getFaqsByTag(type);
    }

    public List<FaqItem> getSenders(String sectionId) {
        if (!isAvailable()) {
            return null;
        }
        return sender.getSectionsBySectionId(sectionId);
    }

    /**
     * Looks up by tag through store.getRelatedFaqs, not getFaqsByTag.
     */
    public List<FaqDetail> getRecordsByTag(String tag) {
        if (!isAvailable()) {
            return null;
        }
        return store.getRelatedFaqs(tag);
    }

    /**
     * Returns the sender's valid sections, or null when the facade is not ready.
     */
    public List<FaqItem> getPendingSenders() {
        if (!isAvailable()) {
            return null;
        }
        return sender.getValidSections();
    }

    public FaqDetail getRecord(String id) {
        if (!isAvailable()) {
            return null;
        }
        return store.getFaqById(id);
    }

    /**
     * Looks up a single section by its uuid.
     */
    public FaqItem getSender(String uuid) {
        if (!isAvailable()) {
            return null;
        }
        return sender.getSection(uuid);
    }

    /**
     * Looks up a single FAQ by its publish id.
     */
    public FaqDetail getRecordByName(String publishId) {
        if (!isAvailable()) {
            return null;
        }
        return store.getFaqByPublishId(publishId);
    }


}
