// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (the SDK's native library does not load on a
// JVM): a user's profile; a field left null is not changed by setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private String nickName;
    private String faceUrl;
    private String selfSignature;

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    /** Copies the fields that are set in info. */
    void merge(V2TIMUserFullInfo info) {
        if (info.nickName != null) nickName = info.nickName;
        if (info.faceUrl != null) faceUrl = info.faceUrl;
        if (info.selfSignature != null) selfSignature = info.selfSignature;
    }
}
