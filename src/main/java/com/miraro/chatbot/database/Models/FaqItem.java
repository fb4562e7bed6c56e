package com.miraro.chatbot.database.Models;

public class FaqItem extends FaqItemBase {
    private int score;

    public int getScore() {
        return score;
    }

    /**
     * 创建无效 FAQ 条目
     *
     * @param id        未使用的参数
     * @param title     问题标题
     * @param faqId     FAQ ID
     * @param unused    未使用的参数
     * @param sectionId 章节 ID
     */
    public FaqItem(long id, String title, String faqId, int unused, int sectionId) {
        // The id and unused values are dropped; only title and faqId come from the delegated
        // constructor.
        this(title, faqId, unused);
        // Marks the entry invalid; ValidFaqItem builds on the short constructor and sets this true
        // instead.
        this.isValid = false;
        this.sectionId = sectionId;
    }

    /**
     * 创建 FAQ 条目的简化构造方法
     *
     * @param title  问题标题
     * @param faqId  FAQ ID
     * @param unused 未使用的参数
     */
    public FaqItem(String title, String faqId, int unused) {
        this.title = title;
        this.faqId = faqId;
    }

    /**
     * Leaves every field at its default: null strings, false and 0.
     */
    public FaqItem() {
    }
}
