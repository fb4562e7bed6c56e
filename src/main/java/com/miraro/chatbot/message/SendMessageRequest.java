/*
 * Sends a user chat message and turns the reply into a flat string map for the chat views.
 * handleResponse resets the tag list, keeps the raw reply JSON and runs the parse helpers, each of
 * which fills fields of this object. sendToServer then forwards the raw JSON on a background
 * SendChatbotMsgTask, copies the fields into the map and calls dispatchToUi. A reply with a url2
 * object whose type is not "9" goes to a background SsiInfoTask; other replies refresh the
 * registered activity and fragment directly.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.init.SsiInfoTask;
import com.miraro.chatbot.message2.SendChatbotMsgTask;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SendMessageRequest extends BaseRequest {
    private String msg;
    private String urlTitle;
    private String urlContent;
    private Long timeMillis;
    private String question;
    private String commentStatus;
    private String url2Title;
    private String url2Content;
    private String url2Type;
    private String url2Id;
    private String actionStr;
    private String replyStr;
    /**
     * The whole url2 object is kept because dispatchToUi routes on whether it is present, not on
     * its strings.
     */
    private JsonMessage url2Data;
    /**
     * Not set in the constructor, so it stays null in the map unless a reply has a template key.
     */
    private String template;
    private String alicekmType;
    private String alicekmId;
    private String originalData;
    private String isSimilarMatch;
    private String replyType;
    /**
     * Rebuilt on each reply; its last entry supplies tagName and tagId for the map.
     */
    private ArrayList<ChatMessage2> tags;

    /**
     * Fields start as empty strings, with commentStatus "0", so parts missing from a reply become
     * empty map entries. imgFlag is sent only when it equals "1", answer_type only for wildcard
     * messages, and a null imgFlag throws NullPointerException.
     */
    public SendMessageRequest(final String msg, final String imgFlag, final boolean isWildcard) {
        tags = new ArrayList<>();
        this.msg = "";
        this.question = "";
        this.commentStatus = "0";
        this.urlTitle = "";
        this.urlContent = "";
        this.url2Title = "";
        this.url2Content = "";
        this.url2Type = "";
        this.url2Id = "";
        this.actionStr = "";
        this.replyStr = "";
        this.alicekmType = "";
        this.alicekmId = "";
        this.originalData = "";
        this.isSimilarMatch = "";
        this.params = new HashMap<String, Object>();
        this.params.put("msg", msg);
        if (imgFlag.equals("1")) {
            this.params.put("imgFlag", imgFlag);
        }
        if (isWildcard) {
            this.params.put("answer_type", "wildcard");
        }
        this.action = "alice.message.chat";
    }

    /**
     * The url title, url content and template keep their previous values when the reply lacks a
     * url object or a template key.
     */
    private void parseUrlFields(final JsonMessage i_DecodeResult) {
        msg = i_DecodeResult.getString("msg");
        question = i_DecodeResult.getString("question");
        timeMillis = i_DecodeResult.getLong("timeMillis");
        final JsonMessage l_UrlJs = i_DecodeResult.getObject("url");
        if (l_UrlJs != null) {
            urlTitle = l_UrlJs.getString("title");
            urlContent = l_UrlJs.getString("content");
        }
        if (i_DecodeResult.hasKey("template")) {
            template = i_DecodeResult.getString("template");
        }
    }

    /**
     * commentStatus becomes "1" only for an alicekm type of "faq" and "0" for any other type; a
     * missing alicekm object or type key leaves it unchanged.
     */
    private void parseAlicekm(final JsonMessage i_DecodeResult) {
        if (i_DecodeResult.hasKey("alicekm")) {
            final JsonMessage l_AlicokMJs = i_DecodeResult.getObject("alicekm");
            if (l_AlicokMJs != null && l_AlicokMJs.hasKey("type")) {
                alicekmType = l_AlicokMJs.getString("type");
                alicekmId = l_AlicokMJs.getString("id");
                if (l_AlicokMJs.getString("type").equals("faq")) {
                    commentStatus = "1";
                }
                else {
                    commentStatus = "0";
                }
            }
        }
    }

    /**
     * The activity and the fragment are handled separately, so when both exist a url2 reply starts
     * two SsiInfoTask threads and a plain reply refreshes both lists.
     */
    private void dispatchToUi(final Map<String, String> i_DataMap) {
        final ChatMainActivity i_ChatActivit = ChatViewRegistry.getActivity();
        final ChatMainFragment i_ChatFragment = ChatViewRegistry.getFragment();
        if (i_ChatActivit != null) {
            // A url2 of type "9" is shown directly, like a reply without url2.
            if (url2Data != null && !StringUtils.safeEquals("9", url2Type)) {
                final SsiInfoTask run = new SsiInfoTask(i_DataMap);
                new Thread(run, "\u7a97\u53e3\u4e00").start();
            }
            else {
                i_ChatActivit.refreshMsgList(i_DataMap, tags);
            }
        }
        if (i_ChatFragment != null) {
            if (url2Data != null && !StringUtils.safeEquals("9", url2Type)) {
                final SsiInfoTask run = new SsiInfoTask(i_DataMap);
                new Thread(run, "\u7a97\u53e3\u4e00").start();
            }
            else {
                i_ChatFragment.refreshMsgListFromServr(i_DataMap, tags);
            }
        }
    }

    /**
     * The raw reply is forwarded on its own thread, and only when it is not blank, before the map
     * is built from every parsed field.
     */
    private void sendToServer() {
        if (!StringUtils.isBlank(originalData)) {
            new Thread(new SendChatbotMsgTask(originalData)).start();
        }
        final Map<String, String> dataMap = new HashMap<>();
        // A response without timeMillis is stamped with the current time.
        dataMap.put("timeStamp", Long.toString(timeMillis == null ? System.currentTimeMillis() : timeMillis));
        dataMap.put("msg", msg);
        dataMap.put("commentStatus", commentStatus);
        dataMap.put("template", template);
        dataMap.put("urlTitle", urlTitle);
        dataMap.put("urlContent", urlContent);
        dataMap.put("url2Title", url2Title);
        dataMap.put("url2Content", url2Content);
        dataMap.put("url2Type", url2Type);
        dataMap.put("url2Id", url2Id);
        dataMap.put("actionStr", actionStr);
        dataMap.put("replyStr", replyStr);
        dataMap.put("replyType", replyType);
        dataMap.put("question", question);
        dataMap.put("alicekmType", alicekmType);
        dataMap.put("alicekmId", alicekmId);
        dataMap.put("originalData", originalData);
        dataMap.put("isSimilarMatch", isSimilarMatch);
        // Only the last tag is mapped: tags [A(1), B(2)] give tagName B and tagId "2".
        if (tags != null && tags.size() > 0) {
            final ChatMessage2 tagData = tags.get(tags.size() - 1);
            dataMap.put("tagName", tagData.getTagName());
            dataMap.put("tagId", String.valueOf(tagData.getTagId()));
        }
        this.dispatchToUi(dataMap);
    }

    /**
     * replyType is "1" only when alicekm.type is exactly "wildcard"; a missing object, a missing
     * type or any other type gives "0", so replyType is always set after this call.
     */
    private void parseReplyType(final JsonMessage i_DecodeResult) {
        final JsonMessage i_AlicokMJs = i_DecodeResult.getObject("alicekm");
        if (i_AlicokMJs != null) {
            final String t_MsgType = i_AlicokMJs.getString("type");
            if (t_MsgType != null && t_MsgType.equals("wildcard")) {
                replyType = "1";
            }
            else {
                replyType = "0";
            }
        }
        else {
            replyType = "0";
        }
    }

    /**
     * Appends to tags, which handleResponse clears first; null entries are skipped.
     */
    private void parseTags(final JsonMessage i_DecodeResult) {
        final List<JsonMessage> i_TagsJs = i_DecodeResult.getObjectList("tags");
        if (i_TagsJs != null) {
            for (int i = 0; i < i_TagsJs.size(); ++i) {
                final JsonMessage l_TagJs = i_TagsJs.get(i);
                if (l_TagJs != null) {
                    final ChatMessage2 m_Tag = new ChatMessage2();
                    m_Tag.setTagName(l_TagJs.getString("name"));
                    m_Tag.setTagId(l_TagJs.getInt("id"));
                    tags.add(m_Tag);
                }
            }
        }
    }
    private void parseSimilarMatch(final JsonMessage i_DecodeResult) {
        if (i_DecodeResult.hasKey("isSimilarMatch")) {
            isSimilarMatch = i_DecodeResult.getString("isSimilarMatch");
        }
    }
    /**
     * url2Data is reassigned on each reply, but the four url2 strings change only when the object
     * is present, so a reply without url2 keeps the earlier strings and is routed as a plain
     * reply.
     */
    private void parseUrl2(final JsonMessage i_Msg) {
        url2Data = i_Msg.getObject("url2");
        if (this.url2Data != null) {
            url2Title = url2Data.getString("title");
            url2Content = url2Data.getString("content");
            url2Type = url2Data.getString("type");
            url2Id = url2Data.getString("id");
        }
    }
    /**
     * Joins the action and reply values of the entries with "|"; actions [(a,x),(b,y)] give "a|b"
     * and "x|y", and no actions give two empty strings.
     */
    private void parseActions(final JsonMessage i_DecodeResult) {
        final StringBuilder l_ActionBuilder = new StringBuilder();
        final StringBuilder l_ReplyBuilder = new StringBuilder();
        final List<JsonMessage> i_ActionsJs = i_DecodeResult.getObjectList("actions");
        if (i_ActionsJs != null) {
            for (int i = 0; i < i_ActionsJs.size(); ++i) {
                final JsonMessage m_ActionJs = i_ActionsJs.get(i);
                if (m_ActionJs != null) {
                    l_ActionBuilder.append(m_ActionJs.getString("action"));
                    if (i != i_ActionsJs.size() - 1) {
                        l_ActionBuilder.append("|");
                    }
                    l_ReplyBuilder.append(m_ActionJs.getString("reply"));
                    if (i != i_ActionsJs.size() - 1) {
                        l_ReplyBuilder.append("|");
                    }
                }
            }
        }
        actionStr = l_ActionBuilder.toString();
        replyStr = l_ReplyBuilder.toString();
    }
    @Override
    public void handleResponse(JsonMessage i_DecodeResult) {
        if (i_DecodeResult.hasKey("feedback")) {
            return;
        }
        // Tags are cleared and originalData is captured before parsing, and sendToServer runs last
        // because it reads every field the helpers set.
        tags.clear();
        originalData = i_DecodeResult.toJsonString();
        parseSimilarMatch(i_DecodeResult);
        parseAlicekm(i_DecodeResult);
        parseReplyType(i_DecodeResult);
        parseUrlFields(i_DecodeResult);
        parseUrl2(i_DecodeResult);
        parseActions(i_DecodeResult);
        parseTags(i_DecodeResult);
        sendToServer();
    }
}
