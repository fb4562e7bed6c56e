package com.miraro.chatbot.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating form sent by the server with a login reply: its texts, the star count up to which
 * suggestions are shown, and the suggestion items.
 */
public class EvaluationData {

    /**
     * One suggestion chip: its code, sent back to the server as id, and its text, sent as msg.
     */
    public static class EvaluationItem {
        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return code;
        }

        public String getMsg() {
            return text;
        }
    }

    private final String title;
    private final String hatedText;
    private final String lovedText;
    private final String buttonText;
    private final int suggestionCount;
    private final List<EvaluationItem> items = new ArrayList<>();

    public EvaluationData(String title, String hatedText, String lovedText, String buttonText, int suggestionCount) {
        this.title = title;
        this.hatedText = hatedText;
        this.lovedText = lovedText;
        this.buttonText = buttonText;
        this.suggestionCount = suggestionCount;
    }

    public void addDetail(Integer id, String msg) {
        EvaluationItem item = new EvaluationItem();
        item.setCode(id);
        item.setText(msg);
        items.add(item);
    }

    public String getTitle() {
        return title;
    }

    public String getHatedText() {
        return hatedText;
    }

    public String getLovedText() {
        return lovedText;
    }

    public int getSuggestionCount() {
        return suggestionCount;
    }

    public List<EvaluationItem> getItems() {
        return items;
    }
}
