package com.miraro.chatbot.model;
import com.miraro.chatbot.timer.TimeoutTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat row: a player, bot or agent message with its display and upload state.
 */
public class ChatMessage2 {
    private String content;
    private String createTime;
    private String criticResult;
    private int evaluationCount;
    private String extra;
    private String iconName;
    private String id;
    private String localPath;
    private String messageId;
    private int messageType;
    private String msg;
    private String name;
    private int networkType;
    private String nickname;
    private String pitchOnQuestion;
    private int rating;
    private int ruleType;
    private int status;
    private String storeReviewText;
    private int subType;
    private String tag;
    private Integer tagId;
    private String tagName;
    private String ticketId;
    private TimeoutTask timeoutTask;
    private String timeStamp;
    private int transferType;
    private String type;
    private boolean upload;
    private int actionFlag;
    private String actionStr;
    private String alicekmId;
    private String alicekmType;
    private int commentStatus;
    private boolean fileNotFound;
    private String formattedTime;
    private String gmName;
    private String imgFlag;
    private boolean loading;
    private String localFilePath;
    private Integer msgStatus;
    private int msgType;
    private String originalData;
    private boolean pushFormChat;
    private String question;
    private String replyStr;
    private String sessionId;
    private String similarMatch;
    private int startFlag;
    private String startStr;
    private int suggestionCode;
    private String template;
    private String uploadedUrl;
    private boolean uploading;
    private String url2Content;
    private int url2Flag;
    private String url2Id;
    private String url2Title;
    private String url2Type;
    private String urlContent;
    private int urlFlag;
    private String urlTitle;
    private String uploadId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCriticResult() {
        return criticResult;
    }

    public void setCriticResult(String criticResult) {
        this.criticResult = criticResult;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPitchOnQuestion() {
        return pitchOnQuestion;
    }

    public void setPitchOnQuestion(String pitchOnQuestion) {
        this.pitchOnQuestion = pitchOnQuestion;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreReviewText() {
        return storeReviewText;
    }

    public void setStoreReviewText(String storeReviewText) {
        this.storeReviewText = storeReviewText;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public TimeoutTask getTimeoutTask() {
        return timeoutTask;
    }

    public void setTimeoutTask(TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getActionStr() {
        return actionStr;
    }

    public void setActionStr(String actionStr) {
        this.actionStr = actionStr;
    }

    public String getAlicekmId() {
        return alicekmId;
    }

    public void setAlicekmId(String alicekmId) {
        this.alicekmId = alicekmId;
    }

    public String getAlicekmType() {
        return alicekmType;
    }

    public void setAlicekmType(String alicekmType) {
        this.alicekmType = alicekmType;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public boolean isFileNotFound() {
        return fileNotFound;
    }

    public void setFileNotFound(boolean fileNotFound) {
        this.fileNotFound = fileNotFound;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getGmName() {
        return gmName;
    }

    public void setGmName(String gmName) {
        this.gmName = gmName;
    }

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public Integer getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public boolean isPushFormChat() {
        return pushFormChat;
    }

    public void setPushFormChat(boolean pushFormChat) {
        this.pushFormChat = pushFormChat;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReplyStr() {
        return replyStr;
    }

    public void setReplyStr(String replyStr) {
        this.replyStr = replyStr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSimilarMatch() {
        return similarMatch;
    }

    public void setSimilarMatch(String similarMatch) {
        this.similarMatch = similarMatch;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(int startFlag) {
        this.startFlag = startFlag;
    }

    public String getStartStr() {
        return startStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public int getSuggestionCode() {
        return suggestionCode;
    }

    public void setSuggestionCode(int suggestionCode) {
        this.suggestionCode = suggestionCode;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public String getUrl2Content() {
        return url2Content;
    }

    public void setUrl2Content(String url2Content) {
        this.url2Content = url2Content;
    }

    public int getUrl2Flag() {
        return url2Flag;
    }

    public void setUrl2Flag(int url2Flag) {
        this.url2Flag = url2Flag;
    }

    public String getUrl2Id() {
        return url2Id;
    }

    public void setUrl2Id(String url2Id) {
        this.url2Id = url2Id;
    }

    public String getUrl2Title() {
        return url2Title;
    }

    public void setUrl2Title(String url2Title) {
        this.url2Title = url2Title;
    }

    public String getUrl2Type() {
        return url2Type;
    }

    public void setUrl2Type(String url2Type) {
        this.url2Type = url2Type;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public int getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(int urlFlag) {
        this.urlFlag = urlFlag;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getTimestamp() {
        return timeStamp;
    }

    /**
     * The row as a JSON object string: name, id, msg, timeStamp, type and question.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("id", id);
            json.put("msg", msg);
            json.put("timeStamp", timeStamp);
            json.put("type", type);
            json.put("question", question);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
