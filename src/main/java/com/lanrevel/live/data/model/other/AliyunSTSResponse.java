/*
 * Holds three strings, the access key id, the access key secret and the security token, each
 * filled by fastjson from the key of the same name.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Temporary OSS credentials from aliyun/sts.
 */
public class AliyunSTSResponse implements Serializable {

    /**
     * Nothing here checks the three values, and a missing key leaves its field null, so callers
     * must test all three before building credentials.
     */
    @JSONField(name = "accessKeyId")
    private String accessKeyId;

    @JSONField(name = "accessKeySecret")
    private String accessKeySecret;

    @JSONField(name = "securityToken")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
