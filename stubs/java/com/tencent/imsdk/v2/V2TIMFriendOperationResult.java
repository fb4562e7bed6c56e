// Stand-in for the Tencent IM SDK's V2TIMFriendOperationResult (the SDK's native library does not load
// on a JVM): the outcome of a friend or blacklist change for one user (code 0 is success).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {

    private final String userID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
