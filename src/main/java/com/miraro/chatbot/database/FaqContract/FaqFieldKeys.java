package com.miraro.chatbot.database.FaqContract;

/**
 * FAQ 数据字段键名定义
 * <p>
 * 提供基础字段数组和扩展字段数组两种版本。
 */
public class FaqFieldKeys {

    /**
     * 基础字段名称数组
     * <p>包含 FAQ 条目的核心字段</p>
     */
    public static final String[] FIELD_NAMES = new String[]{
            "faqId",
            "publishId",
            "sectionId",
            "title",
            "isValid",
            "isHelpFull"
    };

    /**
     * 扩展字段名称数组
     * <p>在基础字段之外还包含更新时间、图片 URL 等字段</p>
     */
    public static final String[] FIELD_NAMES_EXTENDED = new String[]{
            "faqId",
            "publishId",
            "sectionId",
            "title",
            "isValid",
            "isHelpFull",
            "lastUpdateTime",
            "lastUpdateDate",
            "imgUrl"
    };
}
