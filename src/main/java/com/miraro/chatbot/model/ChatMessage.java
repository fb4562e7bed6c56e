/*
 * A mutable state bean with no logic beyond getters and setters. do_ writes userId, userName and
 * serverId into the object that ElvaCore.getSdkState returns, so any code reading that object sees
 * the latest values. Nothing here validates a field or keeps two fields in step.
 */
package com.miraro.chatbot.model;
/**
 * SDK and player state: who is talking, on which server, in which language, with which push token.
 */
public class ChatMessage {
    /**
     * The int fields start at 0, handled starts false and every String starts null until set.
     */
    private int areaId;
    /**
     * A String, matching the JSON text, or "", that do_ builds for the bundle's customData key.
     */
    private String customData;
    private String deviceToken;
    private String language;
    private String messageId;
    /**
     * Numeric code kept as a plain int; nothing here limits its range.
     */
    private int messageType;
    private String registerId;
    private int platform;
    /**
     * playerId, uid and userId are separate fields; setting one leaves the others unchanged.
     */
    private String playerId;
    private String playerName;
    private String region;
    private String roleId;
    /**
     * Set by do_.const__2 together with userId.
     */
    private String serverId;
    private String token;
    private String uid;
    /**
     * Set by do_.catch__2 and do_.const__2 through getSdkState.
     */
    private String userId;
    /**
     * Set by do_.class__2.
     */
    private String userName;
    /**
     * Held as text rather than a boolean.
     */
    private String vipFlag;
    private boolean handled;
    /**
     * Read by both getParseId and getParseRegisterId.
     */
    private String parseId;
    private String playerType;
    /**
     * Held as a String, matching the string that do_ puts in the bundle under the same key.
     */
    private String showConversationFlag;
    /**
     * Text, unlike the HashMap config that do_ takes from the host.
     */
    private String config;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public String getParseId() {
        return parseId;
    }

    public void setParseId(String parseId) {
        this.parseId = parseId;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getShowConversationFlag() {
        return showConversationFlag;
    }

    public void setShowConversationFlag(String showConversationFlag) {
        this.showConversationFlag = showConversationFlag;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Returns parseId, the same field as getParseId; registerId is a separate field with its own
     * getter.
     */
    public String getParseRegisterId() {
        return parseId;
    }
}
