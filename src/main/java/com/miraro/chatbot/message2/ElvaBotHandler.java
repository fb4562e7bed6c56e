/*
 * Turns a chat bot's XML replies into JSON reply objects and hands them to the message layer or,
 * when there is no usable answer, to the chat screen. `init` must run first and succeed, because
 * every send or welcome path needs the `aliceBot` it creates. Each request asks the bot with
 * `respondXml`, converts the XML with `XML.toJSONObject` and passes the result to a parse method.
 * The parse method starts a fresh static `replyJson`, which the `store*` helpers fill from the
 * reply's nested JSON strings. The parse steps also set the shared flags `useBotReply` and
 * `botReady`, which the callers read afterwards.
 */
package com.miraro.chatbot.message2;

import bitoflife.chatterbean.AliceBot;
import bitoflife.chatterbean.AliceBotMother;
import bitoflife.chatterbean.json.JSONArray;
import bitoflife.chatterbean.json.JSONObject;
import bitoflife.chatterbean.json.XML;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.network.task.UnreadCallbackTask;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

public class ElvaBotHandler {
    /**
     * True only when the last parsed reply had a non-empty `msg`. The welcome paths read it to
     * choose between delivering the reply and falling back.
     */
    private static boolean useBotReply;
    /**
     * The single reply object being built. Each parse method replaces it with a new object before
     * any `store*` helper runs. The helpers write into it without a null check, so they must only
     * be called after that reset.
     */
    private static JSONObject replyJson;
    /**
     * A factory for the bot. `init` calls `setUp` on it before each `newInstance` attempt.
     */
    private static AliceBotMother botMother = new AliceBotMother();

    /**
     * Reads `alicekm`, a JSON string inside the reply. When it is absent or empty, this returns
     * `replyJson` unchanged, which is non-null. When its type is `wildcard`, it returns null
     * before adding anything, and callers treat that as no answer. Otherwise it copies `type` and
     * `id` into `replyJson`: for example, `{"type":"faq","id":"7"}` becomes
     * `alicekm:{type:"faq",id:"7"}`.
     */
    private static JSONObject parseAliceKm(JSONObject botMsg) throws Exception {
        String aliceKmStr = botMsg.optString("alicekm");
        if (aliceKmStr != null && !aliceKmStr.equals("")) {
            JSONObject aliceKm = new JSONObject(aliceKmStr);
            JSONObject aliceKmReply = new JSONObject();
            if (aliceKm.optString("type").equals("wildcard"))
                return null;
            aliceKmReply.put("type", aliceKm.optString("type"));
            aliceKmReply.put("id", aliceKm.optString("id"));
            replyJson.put("alicekm", aliceKmReply);
        }
        return replyJson;
    }

    /**
     * Does the same copy as `parseAliceKm` but has no `wildcard` check. As a result, the welcome
     * path through `parseResponse` keeps wildcard matches.
     */
    private static void storeAliceKm(JSONObject botMsg) throws Exception {
        String aliceKmStr = botMsg.optString("alicekm");
        if ((aliceKmStr != null) && (!aliceKmStr.equals(""))) {
            JSONObject aliceKm = new JSONObject(aliceKmStr);
            JSONObject aliceKmReply = new JSONObject();
            aliceKmReply.put("type", aliceKm.optString("type"));
            aliceKmReply.put("id", aliceKm.optString("id"));
            replyJson.put("alicekm", aliceKmReply);
        }
    }

    /**
     * Answers a user's text. A non-null parse result goes to `MessageManager.handleMessages`
     * together with the original text. A null result comes from an empty `msg`, a wildcard match
     * or a parse error. In that case the registered activity and fragment are each told about the
     * unanswered text, if they exist. Failures and a missing bot only clear `botReady`; they are
     * not rethrown.
     */
    public static void sendUserMessage(String userMessage) {
        try {
            if (aliceBot != null) {
                String resultXmlStr = aliceBot.respondXml(userMessage);
                try {
                    JSONObject resultObj = XML.toJSONObject(resultXmlStr);
                    // This parse also stores `question` and a timestamp in the reply, which the
                    // welcome parses do not.
                    JSONObject botReplyObj = parseQuestionResponse(resultObj, userMessage);
                    if (botReplyObj != null) {
                        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。4"+botReplyObj.toString());
                        MessageManager.getInstance().handleMessages(botReplyObj.toString(), userMessage);
                    } else {
                        ChatMainActivity currentActivity = ChatViewRegistry.getChatActivity();
                        ChatMainFragment currentFragment = ChatViewRegistry.getChatFragment();
                        if (currentActivity != null) {
                            currentActivity.handleUnansweredMessage(userMessage);
                        }
                        if (currentFragment != null) {
                            currentFragment.doAIBOTSendMsg(userMessage);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while converting or delivering marks the bot as not ready for
                    // later checks.
                    botReady = false;
                    e.printStackTrace();
                }
            } else {
                botReady = false;
            }
        } catch (Exception e) {
            botReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Sends the bot's answer to the fixed input `DEFAULTWELCOMETEXT` as a welcome request. When
     * there is no usable answer, it clears `botReady` and starts an `UnreadCallbackTask` on its
     * own thread instead.
     */
    public static void sendWelcomeMessage() {
        try {
            if (aliceBot != null) {
                String resultXmlStr = aliceBot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    JSONObject resultObj = XML.toJSONObject(resultXmlStr);
                    JSONObject botReplyObj = parseBotResponse(resultObj);
                    if (botReplyObj != null) {
                        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。3"+botReplyObj.toString());
                        // `useBotReply` can be false here even with a non-null result.
                        // `parseBotResponse` returns its partly built object when an exception
                        // occurs after that object was created.
                        if (useBotReply) {
                            MessageManager.getInstance().sendRequest(false,botReplyObj.toString());
                        } else {
                            botReady = false;
                            // The fallback path: the task runs on a new named thread, so this
                            // method returns without waiting for it.
                            UnreadCallbackTask localUnreadCallbackTask = new UnreadCallbackTask(0);
                            new Thread(localUnreadCallbackTask,"窗口一").start();
                        }
                    } else {
                        botReady = false;
                        UnreadCallbackTask localUnreadCallbackTask = new UnreadCallbackTask(0);
                        new Thread(localUnreadCallbackTask,"窗口一").start();
                    }
                } catch (Exception e) {
                    botReady = false;
                    e.printStackTrace();
                }
            } else {
                botReady = false;
            }
        } catch (Exception e) {
            botReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Called by `init` only after a successful setup. It saves the welcome answer through
     * `saveMsgs` rather than sending it. `parseResponse` never returns null, so in practice
     * `useBotReply` decides between saving and clearing `botReady`.
     */
    private static void handleWelcome() {
        try {
            if (aliceBot != null) {
                String resultXmlStr = aliceBot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    JSONObject resultObj = XML.toJSONObject(resultXmlStr);
                    JSONObject botReplyObj = parseResponse(resultObj);
                    if (botReplyObj != null) {
                        LogBuffer.logError("Elva","AIBOT 返回消息。。。。。。。。。。。。。。1"+botReplyObj.toString());
                        if (useBotReply) {
                            MessageManager.getInstance().saveMsgs(botReplyObj.toString());
                        } else {
                            botReady = false;
                        }
                    } else {
                        botReady = false;
                    }
                } catch (Exception e) {
                    botReady = false;
                    e.printStackTrace();
                }
            } else {
                botReady = false;
            }
        } catch (Exception e) {
            botReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Builds `{"msgs":[replyJson]}` when the reply has a non-empty `msg`, and returns an empty
     * object otherwise. It uses `storeAliceKm`, so wildcard matches are kept. It adds no timestamp
     * and no tags.
     */
    private static JSONObject parseResponse(JSONObject responseObj) {
        JSONObject result = new JSONObject();
        JSONArray msgArray = new JSONArray();
        String msgsStr = responseObj.optString("msgs");
        try {
            if (msgsStr != null && !msgsStr.equals("")) {
                // Resets the shared reply before the `store*` helpers add fields to it.
                replyJson = new JSONObject();
                JSONObject msgsObj = new JSONObject(msgsStr);
                String msg = msgsObj.optString("msg");
                if (msg != null && !msg.equals("")) {
                    useBotReply = true;
                    replyJson.put("msg", msg);
                    storeAliceKm(msgsObj);
                    storeUrl(msgsObj);
                    storeUrl2(msgsObj);
                    storeActions(msgsObj);
                    msgArray.put(replyJson);
                    result.put("msgs", msgArray);
                } else {
                    useBotReply = false;
                }
            } else {
                useBotReply = false;
            }
        } catch (Exception e) {
            LogBuffer.logError("elvaLog", "AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            useBotReply = false;
            botReady = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * `tags` holds a JSON string whose `tag` field is an array string. Each element's own `tag`
     * field is a further JSON string with `name` and `id`. For example,
     * `[{"tag":"{\"name\":\"a\",\"id\":\"1\"}"}]` yields `tags:[{name:"a",id:"1"}]`. Elements with
     * an empty `tag` are skipped, and each kept entry is written at the same index `i` as its
     * source.
     */
    private static void storeTags(JSONObject botMsg) throws Exception {
        String tagsStr = botMsg.optString("tags");
        if ((tagsStr != null) && (!tagsStr.equals(""))) {
            String tagListStr = new JSONObject(tagsStr).optString("tag");
            if ((tagListStr != null) && (!tagListStr.equals(""))) {
                JSONArray tagArray = new JSONArray(tagListStr);
                JSONArray tagList = new JSONArray();
                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tag = new JSONObject();
                    String tagStr = tagArray.getJSONObject(i).optString("tag");
                    if ((tagStr != null) && (!tagStr.equals(""))) {
                        JSONObject tagObj = new JSONObject(tagStr);
                        tag.put("name", tagObj.optString("name"));
                        tag.put("id", tagObj.optString("id"));
                        tagList.put(i, tag);
                    }
                }
                replyJson.put("tags", tagList);
            }
        }
    }

    /**
     * Returns `{"msgs":[replyJson]}` with `msg`, `timeMillis`, `question` and any `alicekm`,
     * `url`, `url2`, `actions` and `tags` fields. It returns null for a missing `msgs` or `msg`, a
     * wildcard match, or any exception; the exception case also clears both flags.
     */
    private static JSONObject parseQuestionResponse(JSONObject responseObj,String question) {
        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。2"+responseObj.toString());
        JSONArray msgArray = new JSONArray();
        String msgsStr = responseObj.optString("msgs");
        JSONObject result = null;
        try {
            if (msgsStr != null && !msgsStr.equals("")) {
                replyJson = new JSONObject();
                JSONObject msgsObj = new JSONObject(msgsStr);
                String msg = msgsObj.optString("msg");
                if (msg != null && !msg.equals("")) {
                    result = new JSONObject();
                    useBotReply = true;
                    replyJson.put("msg", msg);
                    replyJson.put("timeMillis",System.currentTimeMillis());
                    replyJson.put("question",question);
                    // The only null from `parseAliceKm` is a wildcard match. Here that empties the
                    // result, so `sendUserMessage` routes the question to the screen fallback.
                    JSONObject aliceKmResult = parseAliceKm(msgsObj);
                    if (aliceKmResult != null) {
                        storeUrl(msgsObj);
                        storeUrl2(msgsObj);
                        storeActions(msgsObj);
                        storeTags(msgsObj);
                        msgArray.put(replyJson);
                        result.put("msgs", msgArray);
                    }else {
                        result = null;
                    }
                } else {
                    useBotReply = false;
                }
            } else {
                useBotReply = false;
            }
        } catch (Exception e) {
            LogBuffer.logError("elvaLog", "AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            useBotReply = false;
            botReady = false;
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Copies only `title` and `content` from the `url` JSON string; it skips the field when the
     * string is absent or empty.
     */
    private static void storeUrl(JSONObject botMsg) throws Exception {
        String urlStr = botMsg.optString("url");
        if (urlStr != null && !urlStr.equals("")) {
            JSONObject urlObj = new JSONObject(urlStr);
            JSONObject url = new JSONObject();
            url.put("title", urlObj.optString("title"));
            url.put("content", urlObj.optString("content"));
            replyJson.put("url", url);
        }
    }

    /**
     * The welcome counterpart of `parseQuestionResponse`: it has no `question` field. If an
     * exception occurs after `result` was created, the method returns that partly built object
     * with `useBotReply` false, not null.
     */
    private static JSONObject parseBotResponse(JSONObject responseObj) {
        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。2"+responseObj.toString());
        JSONArray msgArray = new JSONArray();
        String msgsStr = responseObj.optString("msgs");
        JSONObject result = null;
        try {
            if (msgsStr != null && !msgsStr.equals("")) {
                replyJson = new JSONObject();
                JSONObject msgsObj = new JSONObject(msgsStr);
                String msg = msgsObj.optString("msg");
                if (msg != null && !msg.equals("")) {
                    result = new JSONObject();
                    useBotReply = true;
                    replyJson.put("msg", msg);
                    replyJson.put("timeMillis",System.currentTimeMillis());
                    JSONObject aliceKmResult = parseAliceKm(msgsObj);
                    if (aliceKmResult != null) {
                        storeUrl(msgsObj);
                        storeUrl2(msgsObj);
                        storeActions(msgsObj);
                        storeTags(msgsObj);
                        msgArray.put(replyJson);
                        result.put("msgs", msgArray);
                    }else {
                        result = null;
                    }
                } else {
                    useBotReply = false;
                }
            } else {
                useBotReply = false;
            }
        } catch (Exception e) {
            LogBuffer.logError("elvaLog", "AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            useBotReply = false;
            botReady = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the bot from the configured URL plus `type` and `code`. A blank URL, a null instance
     * or an exception each leave `botReady` false. If `newInstance` throws, `aliceBot` keeps any
     * earlier instance while `botReady` is still false. On success it runs the welcome flow at
     * once.
     */
    public static void init(String type, String code) {
        String aiBotUrl;
        boolean initialized = false;
        botMother.setUp();
        try {
            aiBotUrl = ElvaCore.getInstance().getConfig().getAiBotUrl();
            if ((!StringUtils.isBlank(aiBotUrl))) {
                if((aliceBot = botMother.newInstance(aiBotUrl, type, code)) != null){
                    LogBuffer.logError("Elva","AIBOT 初始化成功。。。。。。。。。。。。。。");
                    initialized = true;
                }else {
                    LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。bot。。。null");
                }
            }else {
                LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。downloadFilePath。。。null");
            }
        } catch (Exception e) {
            LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。bot。。Exception.");
            e.printStackTrace();
        }
        // Runs after every attempt, so a failed re-init also clears a previously ready state.
        botReady = initialized;
        if (initialized)
            handleWelcome();
    }

    /**
     * Like `storeUrl`, but it also copies `type` and `id` from `url2`.
     */
    private static void storeUrl2(JSONObject botMsg) throws Exception {
        String url2Str = botMsg.optString("url2");
        if ((url2Str != null) && (!url2Str.equals(""))) {
            JSONObject url2Obj = new JSONObject(url2Str);
            JSONObject url2 = new JSONObject();
            url2.put("title", url2Obj.optString("title"));
            url2.put("content", url2Obj.optString("content"));
            url2.put("type", url2Obj.optString("type"));
            url2.put("id", url2Obj.optString("id"));
            replyJson.put("url2", url2);
        }
    }

    /**
     * Parses `actions` the same way as `storeTags` parses tags. It renames each action's `name` to
     * `action` and keeps `reply`. For example, `{"name":"open","reply":"ok"}` becomes
     * `{action:"open",reply:"ok"}`.
     */
    private static void storeActions(JSONObject botMsg) throws Exception {
        String actionsStr = botMsg.optString("actions");
        if ((actionsStr != null) && (!actionsStr.equals(""))) {
            String actionListStr = new JSONObject(actionsStr).optString("action");
            if ((actionListStr != null) && (!actionListStr.equals(""))) {
                JSONArray actionArray = new JSONArray(actionListStr);
                JSONArray actionList = new JSONArray();
                for (int i = 0; i < actionArray.length(); i++) {
                    JSONObject action = new JSONObject();
                    String actionStr = actionArray.getJSONObject(i).optString("action");
                    if ((actionStr != null) && (!actionStr.equals(""))) {
                        JSONObject actionObj = new JSONObject(actionStr);
                        action.put("action", actionObj.optString("name"));
                        action.put("reply", actionObj.optString("reply"));
                        actionList.put(i, action);
                    }
                }
                replyJson.put("actions", actionList);
            }
        }
    }

    /**
     * Null until `init` creates it. Every bot path checks it and clears `botReady` when it is
     * missing.
     */
    private static AliceBot aliceBot;
    /**
     * Set only by `init`. The send, welcome and parse paths here clear it on failure.
     */
    public static boolean botReady;
    public static boolean botEnabled;
    public static boolean aiBotActive = false;
}
