/*
 * ChatEventFacade wraps FaqDao and SectionDao and returns null, returns false or does nothing
 * until they can be used. Setup runs once when the field is initialized and is retried on later
 * calls; it succeeds only while ChatViewRegistry has a view. Reads and flush also require
 * ElvaCore's faqRefreshReady flag, while submit checks only that setup succeeded.
 */
package com.miraro.chatbot.storage;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.database.FaqDao;
import com.miraro.chatbot.database.FaqRepository;
import com.miraro.chatbot.database.Models.*;
import com.miraro.chatbot.database.SectionDao;
import com.miraro.chatbot.database.SectionStore;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.List;

import org.json.JSONArray;

public class ChatEventFacade {

    private FaqRepository store;
    private SectionStore sender;

    /**
     * Evaluated during construction, so a facade created before any view is registered starts out
     * unavailable and depends on the retries below.
     */
    private boolean available = initialize();

    private boolean initialize() {
        try {
            // Both DAOs are created together only when a view is registered; an exception from
            // either constructor is printed and reported as false.
            if (ChatViewRegistry.getView() != null) {
                store = new FaqDao();
                sender = new SectionDao();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private boolean isAvailable() {
        // The ready flag is checked before setup, so no setup retry happens while faqRefreshReady
        // is false.
        boolean ret = ElvaCore.getInstance().faqRefreshReady;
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

    public boolean submit(JSONArray sections) {
        // Bypasses the refresh check, but returns false when the sender cannot be created.
        if (!available) {
            available = initialize();
        }
        if (!available) {
            return false;
        }
        return sender.saveSections(sections);
    }

    /**
     * Returns null when the facade is not ready, otherwise the valid sections from the sender.
     */
    public List<FaqItem> getSenders() {
        if (!isAvailable()) {
            return null;
        }
        return sender.getValidSections();
    }

    /**
     * Clears the sender's sections only when ready; otherwise it silently does nothing.
     */
    public void flush() {
        if (isAvailable()) {
            sender.clear();
        }
    }

    public FaqDetail getRecord(String str) {
        if (!isAvailable()) {
            return null;
        }
        return store.getFaqById(str);
    }
    public List<FaqDetail> getRecordsByKey(String inputContent) {
        if (!isAvailable()) {
            return null;
        }

        return store.getValidFaqsBySection(inputContent);
    }
}
