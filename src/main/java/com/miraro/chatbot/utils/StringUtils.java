/*
 * Static helpers for the chat layer: they turn reply parameter maps into ChatMessage2 objects,
 * convert message and evaluation collections to org.json arrays, rank and deduplicate FAQ lists,
 * highlight matched text, and hash strings. The three message builders share one flow: copy
 * optional keys from params onto a new message; for msgType 1 only, add comment, start and URL
 * data and push actionStr and replyStr into whichever chat activity or fragment ChatViewRegistry
 * holds; then derive imgFlag from the msg value. Each JSONArray helper returns null rather than an
 * empty array when input is empty or conversion throws.
 */
package com.miraro.chatbot.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.database.Models.FaqItem;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.model.EvaluationData.EvaluationItem;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.timer.TimeoutTask;
import com.miraro.chatbot.view.ChatViewRegistry;
import com.miraro.chatbot.view.evaluation.FaqItemView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringUtils {

    /**
     * Whitespace-only input counts as blank: "  " trims to nothing and returns true, as does null.
     */
    public static boolean isBlank(String input) {
        if (input == null || input.trim().equals("")) {
            return true;
        }
        return false;
    }

    // build message with urls, template, status and timeout task
    public static ChatMessage2 buildReplyMessageWithUrls(String content, String sessionId, Map<String, String> params, int msgType, int msgStatus, TimeoutTask timeoutTask) {
        // params must be non-null, since every branch reads it; a key that is absent simply leaves
        // the matching setter uncalled. content is normalized so a null or whitespace-only value
        // is stored as an empty string.
        ChatMessage2 msg = new ChatMessage2();
        msg.setSessionId(sessionId);
        msg.setMsgStatus(msgStatus);
        msg.setTimeoutTask(timeoutTask);
        if (!StringUtils.isBlank(content)) {
            msg.setContent(content);
        } else {
            msg.setContent("");
        }
        if (params.containsKey("template")) {
            msg.setTemplate(params.get("template"));
        }
        if (params.containsKey("GMName")) {
            msg.setGmName(params.get("GMName"));
        }
        if (params.containsKey("timeStamp")) {
            msg.setTimeStamp(params.get("timeStamp"));
            msg.setFormattedTime(params.get("timeStamp"));
        }

        // message type 1 carries comment status, start flag, urls and action/reply lists
        if (1 == msgType) {
            if (params.containsKey("commentStatus")) {
                // Integer.parseInt throws NumberFormatException for a value such as "abc", and
                // nothing here catches it, so the caller receives the exception.
                msg.setCommentStatus(Integer.parseInt(params.get("commentStatus")));
            } else {
                msg.setCommentStatus(0);
            }

            // startFlag and startStr
            if (params.containsKey("startFlag") && params.containsKey("startStr")) {
                // Reached only when both keys exist; with startFlag present but startStr missing,
                // the else forces the flag to 0 and startStr stays unset.
                msg.setStartFlag(Integer.parseInt(params.get("startFlag")));
                msg.setStartStr(params.get("startStr"));
            } else {
                msg.setStartFlag(0);
            }

            // first url
            String urlTitle = params.get("urlTitle");
            String urlContent = params.get("urlContent");
            // The URL is kept only when title and content are both non-null and non-empty; a
            // single space counts as content here, unlike the isBlank checks elsewhere.
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                msg.setUrlFlag(1);
                msg.setUrlTitle(urlTitle);
                msg.setUrlContent(urlContent);
            }

            // second url
            String url2Title = params.get("url2Title");
            String url2Content = params.get("url2Content");
            String url2Id = params.get("url2Id");
            // url2Id is not part of the check, so it may be stored as null when its key is absent.
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("")) {
                msg.setUrl2Flag(1);
                msg.setUrl2Title(url2Title);
                msg.setUrl2Content(url2Content);
                msg.setUrl2Id(url2Id);
            }

            // pass action and reply strings to the open chat views
            ChatMainActivity acty = ChatViewRegistry.getChatMainActivity();
            // These calls run even when actionStr or replyStr is missing, passing null for the
            // absent key; either view may be unregistered, hence the null checks.
            if (acty != null) {
                acty.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
            ChatMainFragment fragment = ChatViewRegistry.getChatMainFragment();
            if (fragment != null) {
                fragment.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
        }

        // actionStr and replyStr
        if (params.containsKey("actionStr") && params.containsKey("replyStr")) {
            // Unlike the block above, this runs for every msgType; both values must be non-null
            // once their keys exist, because equals is called on them directly.
            String actionStr = params.get("actionStr");
            String replyStr = params.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                msg.setActionFlag(1);
                msg.setActionStr(actionStr);
                msg.setReplyStr(replyStr);
            }
        }

        // msg content and imgFlag
        String content1 = params.get("msg");
        msg.setMsg(content1);
        if (params.containsKey("imgFlag")) {
            msg.setImgFlag(params.get("imgFlag"));
            if (content1 != null && content1.startsWith("file://")) {
                String serverUrl = FileUploader.getUploadedUrl(content1);
                if (TextUtils.isEmpty(serverUrl)) {
                    msg.setFileNotFound(true);
                } else {
                    msg.setLocalFilePath(content1);
                }
            }
        } else {
            // without imgFlag: "2" for https .mp4/.3gp links, else "0"
            if (content1 != null && content1.startsWith("https://") && (content1.endsWith(".mp4") || content1.endsWith(".3gp"))) {
                msg.setImgFlag("2");
            } else {
                msg.setImgFlag("0");
            }
        }
        msg.setMsgType(msgType);
        return msg;
    }

    /**
     * Returns false whenever either side is null, including when both are null, so two missing
     * values never compare equal.
     */
    public static boolean safeEquals(String str1, String str2){
        if(str1 != null && str2 != null){
            return str1.equals(str2);
        }
        return false;
    }

    // current feature status true if config has value and value equals to 1
    public static boolean isFeatureEnabled() {
        // Reads the config from the ElvaCore singleton twice; any value other than exactly the
        // string "1", such as "true" or " 1", yields false.
        return ElvaCore.getInstance().getSdkState().getConfig() != null &&
                ElvaCore.getInstance().getSdkState().getConfig().equals("1");
    }

    public static JSONArray toJsonArray(ArrayList<ChatMessage2> list) {
        // Returns null, not an empty array, when the list is null, holds no message with non-blank
        // msg text, or any conversion throws.
        JSONArray json = null;
        try {
            // Indexing into the filtered list keeps positions contiguous, so json.put(i, ...)
            // leaves no gaps; the blank check inside the loop then always passes.
            ArrayList<ChatMessage2> notNullMsgList = StringUtils.filterNonBlankMessages(list);
            if (notNullMsgList != null && notNullMsgList.size() > 0) {
                int size = notNullMsgList.size();
                json = new JSONArray();
                for (int i = 0; i < size; i++) {
                    ChatMessage2 msgObj = notNullMsgList.get(i);
                    if (!StringUtils.isBlank(msgObj.getMsg())) {
                        // Each message is serialized by its own toJsonString and parsed back; one
                        // malformed string throws and discards the whole array.
                        json.put(i, new JSONObject(msgObj.toJsonString()));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            json = null;
        }
        return json;
    }

    public static String listToJsonString(ArrayList<HashMap> list) {
        // Returns an empty string rather than "[]" for a null or empty list; each map becomes one
        // JSON object, in list order.
        String content = "";
        if (list != null && list.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (HashMap entry : list) {
                JSONObject jsonObject = new JSONObject(entry);
                jsonArray.put(jsonObject);
            }
            content = jsonArray.toString();
        }
        return content;
    }

    /**
     * Always returns a new, non-null list; the elements themselves must be non-null because getMsg
     * is called on each.
     */
    private static ArrayList<ChatMessage2> filterNonBlankMessages(ArrayList<ChatMessage2> list) {
        ArrayList<ChatMessage2> resultList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ChatMessage2 msg = list.get(i);
                if (!StringUtils.isBlank(msg.getMsg())) {
                    resultList.add(msg);
                }
            }
        }
        return resultList;
    }

    public static JSONArray buildNameIdJsonArray(ArrayList<ChatMessage2> msgArray) {
        // removeDuplicateIds edits the caller's list in place before any null check; a null list
        // throws there, is caught, and yields null.
        JSONArray json = null;
        try {
            removeDuplicateIds(msgArray);
            if (msgArray != null && msgArray.size() > 0) {
                int size = msgArray.size();
                json = new JSONArray();
                for (int i = 0; i < size; i++) {
                    ChatMessage2 msgObj = msgArray.get(i);
                    // Entries with a blank name are skipped but the index i still advances;
                    // org.json's put(index, value) pads skipped slots with null, so names "a", "
                    // ", "b" give an array of length 3 with null at index 1.
                    if (!StringUtils.isBlank(msgObj.getName())) {
                        JSONObject msg = new JSONObject();
                        msg.put("name", msgObj.getName());
                        msg.put("id", msgObj.getId());
                        json.put(i, msg);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            json = null;
        }
        return json;
    }

    public static List<FaqDetail> sortByCountDesc(List list) {
        // Each element must be a FaqDetail or the cast throws ClassCastException. Its status is
        // overwritten with the part count of its category, so the input objects are changed even
        // though a new list is returned.
        List<FaqDetail> tmpList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FaqDetail item = (FaqDetail) list.get(i);
                item.setStatus(countSplitParts(item.getCategory(), FaqItemView.fallbackText));
                tmpList.add(item);
            }
            // Descending by that count: counts 1, 3, 2 come out as 3, 2, 1. Collections.sort is
            // stable, so equal counts keep their input order.
            Collections.sort(tmpList, new Comparator<FaqDetail>() {
                @Override
                public int compare(FaqDetail object, FaqDetail object1) {
                    return object.getStatus() < object1.getStatus() ? 1
                            : (
                            object.getStatus() == object1.getStatus() ? 0
                                    : -1
                    );
                }
            });
        }
        return tmpList;
    }

    // get count of split parts with specified separator
    private static int countSplitParts(String str, String sep) {
        // -1 is returned when split throws, for example when str or sep is null or sep is an
        // invalid regex.
        int len = -1;
        // sep is a regular expression; a lone "?" is escaped because on its own it is not a valid
        // pattern. Example: "a?b?c" with "?" splits on "\\?" into 3 parts.
        if (!StringUtils.isBlank(sep) && sep.equals("?")) {
            sep = sep.replace("?", "\\?");
        }
        try {
            // String.split drops trailing empty parts, so "a?b?" gives 2 parts, and a string
            // without the separator gives 1.
            String[] arr = str.split(sep);
            len = arr.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return len;
    }

    public static List<FaqItem> sortByScoreDesc(List list) {
        // Copies the list without changing the items; a non-FaqItem element throws
        // ClassCastException, and equal scores keep their input order since the sort is stable.
        List<FaqItem> tmpList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FaqItem item = (FaqItem) list.get(i);
                tmpList.add(item);
            }
            Collections.sort(tmpList, new Comparator<FaqItem>() {
                @Override
                public int compare(FaqItem object, FaqItem object1) {
                    // A higher score returns -1, so it sorts before lower scores.
                    return object.getScore() < object1.getScore() ? 1
                            : (
                            object.getScore() == object1.getScore() ? 0
                                    : -1
                    );
                }
            });
        }
        return tmpList;
    }

    public static List removeDuplicatesByKey(List list) {
        // Works in place and keeps the first item for each content value. j walks backward so
        // removing index j never shifts an unvisited index, and list.size() is re-read after each
        // removal. Example: contents x, y, x, y become x, y.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                FaqDetail item = (FaqDetail) list.get(i);
                FaqDetail item1 = (FaqDetail) list.get(j);
                // The item at i must have non-null content, because equals is called on it.
                if (item.getContent().equals(item1.getContent())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private static List removeDuplicateIds(List list) {
        // Same backward removal as removeDuplicatesByKey, but matching on getId() with ==, keeping
        // the first message for each id.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                ChatMessage2 item = (ChatMessage2) list.get(i);
                ChatMessage2 item1 = (ChatMessage2) list.get(j);
                if (item.getId() == (item1.getId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    // build a message from the reply parameters
    public static ChatMessage2 buildMessage(String content, String sessionId, Map<String, String> params, int msgType) {
        // sessionId must be non-null because equals is called on it further down; an empty id
        // leaves the session unset. No status, timeout task or GM name is set by this builder.
        ChatMessage2 msg = new ChatMessage2();

        // Unlike the other builders, content is stored as given, with no blank normalization.
        msg.setContent(content);
        if (params.containsKey("template")) {
            msg.setTemplate(params.get("template"));
        }
        // Any non-blank value turns pushFormChat on, including "0".
        if (params.containsKey("pushFormChat") && !StringUtils.isBlank(params.get("pushFormChat"))) {
            msg.setPushFormChat(true);
        }
        // question is set in every case: a missing or blank value becomes an empty string.
        if (params.containsKey("question")) {
            String len = params.get("question");
            if (!StringUtils.isBlank(len)) {
                msg.setQuestion(len);
            } else {
                msg.setQuestion("");
            }
        } else {
            msg.setQuestion("");
        }
        if (params.containsKey("replyType")) {
            String replyType = params.get("replyType");
            // replyType 1 sets NetworkDiagnosis.lastResult to "3"
            if (replyType != null && replyType.equals("1")) {
                // This writes a static field shared by all callers; the method only ever sets it
                // to "3" and never clears it.
                NetworkDiagnosis.lastResult = "3";
            }
        }
        if (params.containsKey("timeStamp")) {
            msg.setTimeStamp(params.get("timeStamp"));
            msg.setFormattedTime(params.get("timeStamp"));
        }

        // if sessionId is not empty, add session id to message
        if (!sessionId.equals("")) {
            msg.setSessionId(sessionId);
        }

        // message type 1 carries comment status, start flag, urls and action/reply lists
        if (1 == msgType) {
            if (params.containsKey("commentStatus")) {
                msg.setCommentStatus(Integer.parseInt(params.get("commentStatus")));
            } else {
                msg.setCommentStatus(0);
            }

            // startFlag and startStr
            if (params.containsKey("startFlag") && params.containsKey("startStr")) {
                msg.setStartFlag(Integer.parseInt(params.get("startFlag")));
                msg.setStartStr(params.get("startStr"));
            } else {
                msg.setStartFlag(0);
            }

            if (params.containsKey("alicekmType")) {
                msg.setAlicekmType(params.get("alicekmType"));
            }
            if (params.containsKey("alicekmId")) {
                msg.setAlicekmId(params.get("alicekmId"));
            }

            // first url
            String urlTitle = params.get("urlTitle");
            String urlContent = params.get("urlContent");
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                msg.setUrlFlag(1);
                msg.setUrlTitle(urlTitle);
                msg.setUrlContent(urlContent);
            }

            // second url
            String url2Title = params.get("url2Title");
            String url2Content = params.get("url2Content");
            String url2Type = params.get("url2Type");
            String url2Id = params.get("url2Id");
            // Here the second URL also needs a non-empty url2Type, which the other two builders do
            // not check.
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("") && null != url2Type && !url2Type.equals("")) {
                msg.setUrl2Flag(1);
                msg.setUrl2Title(url2Title);
                msg.setUrl2Content(url2Content);
                msg.setUrl2Id(url2Id);
                msg.setUrl2Type(url2Type);
            }

            // pass action and reply strings to the open chat views
            ChatMainActivity acty = ChatViewRegistry.getChatMainActivity();
            if (acty != null) {
                acty.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
            ChatMainFragment fragment = ChatViewRegistry.getChatMainFragment();
            if (fragment != null) {
                fragment.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
        }

        // actionStr and replyStr
        if (params.containsKey("actionStr") && params.containsKey("replyStr")) {
            String actionStr = params.get("actionStr");
            String replyStr = params.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                msg.setActionFlag(1);
                msg.setActionStr(actionStr);
                msg.setReplyStr(replyStr);
            }
        }

        // set tagName and tagId
        if (params.containsKey("tagName") && params.containsKey("tagId")) {
            // Tags use isBlank, so whitespace-only values are skipped; a non-numeric tagId makes
            // Integer.valueOf throw NumberFormatException, which is not caught.
            String tagName = params.get("tagName");
            String tagId = params.get("tagId");
            if (!StringUtils.isBlank(tagName) && !StringUtils.isBlank(tagId)) {
                msg.setTagName(tagName);
                msg.setTagId(Integer.valueOf(tagId));
            }
        }

        String content1 = params.get("msg");
        msg.setMsg(content1);
        if (params.containsKey("imgFlag")) {
            msg.setImgFlag(params.get("imgFlag"));
            if (content1 != null && content1.startsWith("file://")) {
                String serverUrl = FileUploader.getUploadedUrl(content1);
                if (TextUtils.isEmpty(serverUrl)) {
                    msg.setFileNotFound(true);
                } else {
                    msg.setLocalFilePath(content1);
                }
            }
        } else {
            // without imgFlag: "2" for https .mp4/.3gp links, else "0"
            if (content1 != null && content1.startsWith("https://") && (content1.endsWith(".mp4") || content1.endsWith(".3gp"))) {
                msg.setImgFlag("2");
            } else {
                msg.setImgFlag("0");
            }
        }

        // With the key present, a blank value is stored as an empty string; without the key the
        // setter is never called. isSimilarMatch below follows the same rule.
        if (params.containsKey("originalData")) {
            String originalData = params.get("originalData");
            if (!StringUtils.isBlank(originalData)) {
                msg.setOriginalData(originalData);
            } else {
                msg.setOriginalData("");
            }
        }

        if (params.containsKey("isSimilarMatch")) {
            String isSimilarMatch = params.get("isSimilarMatch");
            if (!StringUtils.isBlank(isSimilarMatch)) {
                msg.setSimilarMatch(isSimilarMatch);
            } else {
                msg.setSimilarMatch("");
            }
        }

        msg.setMsgType(msgType);
        return msg;
    }

    // if the list has more than 3 items, return the first three, else return the list unchanged
    public static List firstThree(List list) {
        // With three or fewer items the same list object is returned, so changes to the result
        // reach the caller's list; with five items, a new list of items 0 to 2 is built. A null
        // list throws.
        List<FaqDetail> listN3 = new ArrayList<>();
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++) {
                FaqDetail item = (FaqDetail) list.get(i);
                listN3.add(item);
            }
        } else {
            return list;
        }
        return listN3;
    }

    // remove view animation
    public static void clearViewAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    public static JSONArray toJsonArrayFromMap(HashMap<String, EvaluationItem> map) {
        JSONArray json = null;
        try {
            if (map != null && map.size() > 0) {
                // Output order follows HashMap value iteration, not insertion order. Null values
                // are skipped and count advances only on a put, so the array has no null gaps. A
                // null or empty map, or any exception, yields null.
                Iterator<EvaluationItem> iter = map.values().iterator();
                EvaluationItem tempItem;
                json = new JSONArray();
                int count = 0;
                while (iter.hasNext()) {
                    tempItem = iter.next();
                    if (tempItem != null) {
                        JSONObject item = new JSONObject();
                        item.put("id", tempItem.getId());
                        item.put("msg", tempItem.getMsg());
                        json.put(count, item);
                        ++count;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            json = null;
        }
        return json;
    }

    // If a string contains comma, split it into a list of items, else return a list holding only the string;
    // null for a blank string
    public static ArrayList<String> splitCommaList(String content) {
        ArrayList<String> strList = null;
        if (!isBlank(content)) {
            // No trimming is done and String.split drops trailing empty parts: "a, b,,c," gives
            // "a", " b", an empty item and "c", and "," alone gives an empty list rather than
            // null.
            if (content.contains(",")) {
                strList = new ArrayList<>(Arrays.asList(content.split(",")));
            } else {
                strList = new ArrayList<>();
                strList.add(content);
            }
        }
        return strList;
    }

    // color text matching the match flag
    public static SpannableString highlightMatches(String holeStr, String matchFlag) {
        // matchFlag is used as a case-insensitive regex; only a lone "?" is escaped, and an
        // invalid pattern or null flag is caught, returning the text with no color.
        if (!StringUtils.isBlank(matchFlag) && matchFlag.equals("?")) {// 屏蔽特殊占位符"?"
            matchFlag = matchFlag.replace("?", "\\?");
        }

        SpannableString spStr = new SpannableString(holeStr);
        try {
            Pattern p = Pattern.compile(matchFlag, Pattern.CASE_INSENSITIVE);// 正则表达式对大小写字母不敏感
            Matcher m = p.matcher(spStr);

            // Each match gets its own span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either edge uncolored. Example: "Reset Password" with "pass" colors indices 6 up to
            // 10, the word "Pass".
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spStr.setSpan(new ForegroundColorSpan(0xFFF59701), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spStr;
    }

    public static ChatMessage2 buildLocalMessage(String content, String sessionId, Map<String, String> params, int msgType) {
        // Differs from the reply builder by reading localFilePath and msgStatus from params; a
        // non-numeric msgStatus makes Integer.valueOf throw.
        ChatMessage2 msg = new ChatMessage2();

        msg.setSessionId(sessionId);
        if (!StringUtils.isBlank(content)) {
            msg.setContent(content);
        } else {
            msg.setContent("");
        }
        if (params.containsKey("template")) {
            msg.setTemplate(params.get("template"));
        }
        if (params.containsKey("localFilePath")) {
            String tempLocalPath = params.get("localFilePath");
            if (!StringUtils.isBlank(tempLocalPath)) {
                msg.setLocalFilePath(tempLocalPath);
            }
        }
        if (params.containsKey("msgStatus")) {
            String tempStatus = params.get("msgStatus");
            if (!StringUtils.isBlank(tempStatus)) {
                msg.setMsgStatus(Integer.valueOf(tempStatus));
            }
        }
        if (params.containsKey("GMName")) {
            msg.setGmName(params.get("GMName"));
        }
        if (params.containsKey("timeStamp")) {
            msg.setTimeStamp(params.get("timeStamp"));
            msg.setFormattedTime(params.get("timeStamp"));
        }

        // message type 1 carries comment status, start flag, urls and action/reply lists
        if (1 == msgType) {
            if (params.containsKey("commentStatus")) {
                msg.setCommentStatus(Integer.parseInt(params.get("commentStatus")));
            } else {
                msg.setCommentStatus(0);
            }

            // startFlag and startStr
            if (params.containsKey("startFlag") && params.containsKey("startStr")) {
                msg.setStartFlag(Integer.parseInt(params.get("startFlag")));
                msg.setStartStr(params.get("startStr"));
            } else {
                msg.setStartFlag(0);
            }

            // first url
            String urlTitle = params.get("urlTitle");
            String urlContent = params.get("urlContent");
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                msg.setUrlFlag(1);
                msg.setUrlTitle(urlTitle);
                msg.setUrlContent(urlContent);
            }

            // second url
            String url2Title = params.get("url2Title");
            String url2Content = params.get("url2Content");
            String url2Id = params.get("url2Id");
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("")) {
                msg.setUrl2Flag(1);
                msg.setUrl2Title(url2Title);
                msg.setUrl2Content(url2Content);
                msg.setUrl2Id(url2Id);
            }

            // pass action and reply strings to the open chat views
            ChatMainActivity acty = ChatViewRegistry.getChatMainActivity();
            if (acty != null) {
                acty.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
            ChatMainFragment fragment = ChatViewRegistry.getChatMainFragment();
            if (fragment != null) {
                fragment.setActionReplyList(params.get("actionStr"), params.get("replyStr"));
            }
        }

        // actionStr and replyStr
        if (params.containsKey("actionStr") && params.containsKey("replyStr")) {
            String actionStr = params.get("actionStr");
            String replyStr = params.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                msg.setActionFlag(1);
                msg.setActionStr(actionStr);
                msg.setReplyStr(replyStr);
            }
        }

        String content1 = params.get("msg");
        msg.setMsg(content1);
        if (params.containsKey("imgFlag")) {
            msg.setImgFlag(params.get("imgFlag"));
            if (content1 != null && content1.startsWith("file://")) {
                String serverUrl = FileUploader.getUploadedUrl(content1);
                if (TextUtils.isEmpty(serverUrl)) {
                    msg.setFileNotFound(true);
                } else {
                    msg.setLocalFilePath(content1);
                }
            }
        } else {
            // without imgFlag: "2" for https .mp4/.3gp links, else "0"
            if (content1 != null && content1.startsWith("https://") && (content1.endsWith(".mp4") || content1.endsWith(".3gp"))) {
                msg.setImgFlag("2");
            } else {
                msg.setImgFlag("0");
            }
        }

        msg.setMsgType(msgType);
        return msg;
    }

    public static String md5Hex(final String str) {
        // Blank input, including null, is not hashed and returns an empty string.
        String resultStr = "";
        if (!StringUtils.isBlank(str)) {
            try {
                final MessageDigest algorithm = MessageDigest
                        .getInstance("MD5");
                algorithm.reset();
                // The UTF-8 bytes are hashed into a 16-byte digest, which becomes 32 lowercase hex
                // characters.
                algorithm.update(str.getBytes("UTF-8"));
                final byte messageDigest[] = algorithm.digest();
                final StringBuilder hexString = new StringBuilder(
                        messageDigest.length * 2);

                for (final byte aMessageDigest : messageDigest) {
                    // 0xFF & widens the signed byte without sign extension, so -1 becomes "ff"; a
                    // byte of 10 gives "a", padded below to "0a" to keep two digits per byte.
                    final String hex = Integer.toHexString(0xFF & aMessageDigest);
                    if (hex.length() < 2) {
                        hexString.append('0');
                    }
                    hexString.append(hex);
                }
                resultStr = hexString.toString();
            } catch (final NoSuchAlgorithmException nsae) {
                // Both checked exceptions are rethrown as RuntimeException, so callers need not
                // declare or catch them.
                throw new RuntimeException(
                        "Huh, MD5 should be supported?", nsae);
            } catch (final UnsupportedEncodingException nsae) {
                throw new RuntimeException(
                        "Huh, UTF-8 should be supported?", nsae);
            }
        }
        return resultStr;
    }


}
