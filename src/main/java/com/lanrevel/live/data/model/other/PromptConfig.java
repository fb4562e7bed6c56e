/*
 * Describes a dialog prompt from JSON: a title, sub text, an optional image with its aspect ratio,
 * copy text, an isBlocker flag and an int version. Each of the negative, neutral and positive
 * buttons has a show flag, a text, a colour and a call-to-action string. Every field is public.
 * Colours and the aspect ratio stay as unparsed strings, so callers decide how to read them. Show
 * flags absent from the JSON read as false.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PromptConfig implements Serializable {

    @JSONField(name = "negativeCallToAction")
    public String negativeCallToAction;

    @JSONField(name = "neutralCallToAction")
    public String neutralCallToAction;

    @JSONField(name = "positiveCallToAction")
    public String positiveCallToAction;

    @JSONField(name = "negativeButtonColor")
    public String negativeButtonColor;

    @JSONField(name = "neutralButtonColor")
    public String neutralButtonColor;

    @JSONField(name = "positiveButtonColor")
    public String positiveButtonColor;

    @JSONField(name = "showNegativeButton")
    public boolean showNegativeButton;

    @JSONField(name = "showNeutralButton")
    public boolean showNeutralButton;

    @JSONField(name = "showPositiveButton")
    public boolean showPositiveButton;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subText")
    public String subText;

    @JSONField(name = "isBlocker")
    public boolean isBlocker;

    @JSONField(name = "version")
    public int version;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    @JSONField(name = "imageAspectRatio")
    public String imageAspectRatio;

    @JSONField(name = "copyText")
    public String copyText;

    @JSONField(name = "negativeText")
    public String negativeText;

    @JSONField(name = "neutralText")
    public String neutralText;

    @JSONField(name = "positiveText")
    public String positiveText;
}
