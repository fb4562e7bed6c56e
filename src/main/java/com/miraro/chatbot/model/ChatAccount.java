/*
 * A plain holder with no checks, whose fields all start null. Several getters read the same fields
 * under other names: getAppKey returns appSecret, getAppIdentifier returns packageName, and
 * getBasePath and getBaseUrl both return downloadDir.
 */
package com.miraro.chatbot.model;
/**
 * The host app configuration for the SDK: app id, key, domain and where files go.
 */
public class ChatAccount {
    private String appId;
    /**
     * Also returned by getAppKey, so setting it sets the app key too.
     */
    private String appSecret;
    private String domain;
    private String appName;
    private String appVersion;
    /**
     * Also returned by getAppIdentifier.
     */
    private String packageName;
    /**
     * Read by getDownloadDir, getBasePath and getBaseUrl alike.
     */
    private String downloadDir;
    private String aiBotUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getAiBotUrl() {
        return aiBotUrl;
    }

    public void setAiBotUrl(String aiBotUrl) {
        this.aiBotUrl = aiBotUrl;
    }

    /** The secret handed to initSdk is the app key the server checks. */
    public String getAppKey() {
        return appSecret;
    }

    /**
     * Same value as getPackageName.
     */
    public String getAppIdentifier() {
        return packageName;
    }

    /** Directory under which the FAQ, AIML and video files are kept. */
    public String getBasePath() {
        return downloadDir;
    }

    /**
     * Returns downloadDir, the same value getBasePath gives.
     */
    public String getBaseUrl() {
        return downloadDir;
    }
}
