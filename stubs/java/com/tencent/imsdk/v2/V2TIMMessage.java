// Stand-in for the Tencent IM SDK's V2TIMMessage (the SDK's native library does not load on a JVM):
// a one-to-one text or custom message as one user's store holds it; getUserID is the other party.
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    boolean self;
    long timestamp;
    /** Order of storing in this process, newer is larger. */
    long seq;
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    V2TIMMessage(String text, byte[] data) {
        elemType = text != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
        textElem = text != null ? new V2TIMTextElem(text) : null;
        customElem = text != null ? null : new V2TIMCustomElem(data);
    }

    /** The copy that the store of owner keeps, with peer as the other party. */
    V2TIMMessage copyFor(String owner, String peer) {
        V2TIMMessage copy = new V2TIMMessage(textElem != null ? textElem.getText() : null,
                customElem != null ? customElem.getData() : null);
        copy.msgID = msgID;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.userID = peer;
        copy.self = owner.equals(sender);
        copy.timestamp = timestamp;
        copy.seq = seq;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return self;
    }
}
