/*
 * Holds one FAQ entry on top of FaqItemBase's id, title and section fields: its content, answer,
 * category, list position, status, question text and a timeout-task string. The constructors that
 * take a leading long delegate to the matching constructors without it. The ten-argument
 * constructor also fills timeoutTask and question. Position and status can be changed later
 * through their setters.
 */
package com.miraro.chatbot.database.Models;

public class FaqDetail extends FaqItemBase {
    private String content;
    private String answer;
    private String category;

    private int position;
    private int status;

    private String question;

    private String timeoutTask;

    public String getTimeoutTask() {
        return timeoutTask;
    }

    public String getContent() {
        return this.content;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuestion() {
        return this.question;
    }

    public int getPosition() {
        return this.position;
    }

    public int getStatus() {
        return this.status;
    }

    public FaqDetail(long id, String content, String answer, String title, String faqId, String category, int sectionId, int position) {
        this(content, answer, title, faqId, category, sectionId, position);
    }

    public FaqDetail(long id, String content, String answer, String title, String faqId, String category, int sectionId, int position, String task,String nBirdNode,String question) {
        this(content, answer, title, faqId, category, sectionId, position,task,nBirdNode,question);
    }

    /**
     * Arguments are stored by position, not by name: the first goes to content, the eighth to
     * timeoutTask and the tenth to question.
     */
    public FaqDetail(String question, String answer, String title, String faqId, String category, int sectionId, int position,String question1,String nBirdNode,String bNodePrompt) {
        this.content = question;
        this.answer = answer;
        this.title = title;
        this.faqId = faqId;
        this.category = category;
        this.position = position;
        this.timeoutTask = question1;
        this.question = bNodePrompt;
    }

    /**
     * Fields not set here keep Java defaults: timeoutTask and question stay null, status stays
     * zero and isValid stays false.
     */
    public FaqDetail(String content, String answer, String title, String faqId, String category, int sectionId, int position) {
        this.content = content;
        this.answer = answer;
        this.title = title;
        this.faqId = faqId;
        this.category = category;
        this.position = position;
    }

    public String getCategory() {
        return this.category;
    }

    public FaqDetail() {
    }
}
