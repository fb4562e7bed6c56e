/*
 * ChatRecordManager pairs EmptyFaqDao with FormSectionDao behind the same gating used by the other
 * facades. Reads return null until ElvaCore's sdkReady flag is set and setup has succeeded, which
 * requires a registered chat view. submit checks only setup and retries it when it previously
 * failed.
 */
package com.miraro.chatbot.storage;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.database.EmptyFaqDao;
import com.miraro.chatbot.database.FaqRepository;
import com.miraro.chatbot.database.FormSectionDao;
import com.miraro.chatbot.database.Models.*;
import com.miraro.chatbot.database.SectionStore;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.List;

import org.json.JSONArray;

public class ChatRecordManager {

    private FaqRepository store;
    private SectionStore sender;

    /**
     * Evaluated when the object is constructed; a manager created before any view exists starts
     * unavailable.
     */
    private boolean available = initialize();

    private boolean isAvailable() {
        // Unlike the other facades, this one is gated on sdkReady rather than a FAQ readiness
        // flag.
        boolean ret = ElvaCore.getInstance().sdkReady;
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

    private boolean initialize() {
        try {
            // Both DAOs are created together only when a view is registered; a constructor
            // exception is printed and treated as unavailable.
            if (ChatViewRegistry.getView() != null) {
                store = new EmptyFaqDao();
                sender = new FormSectionDao();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when not ready, otherwise the valid FAQs for the given section.
     */
    public List<FaqDetail> getRecords(String inputContent) {
        if (!isAvailable()) {
            return null;
        }
        return store.getValidFaqsBySection(inputContent);
    }

    public boolean submit(JSONArray sections) {
        // Skips the sdkReady check, but returns false when the sender cannot be created.
        if (!available) {
            available = initialize();
        }
        if (!available) {
            return false;
        }
        return sender.saveSections(sections);
    }

}
