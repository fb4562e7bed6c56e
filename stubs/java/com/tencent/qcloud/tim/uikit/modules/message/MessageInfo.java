// Stand-in for Tencent TUIKit's MessageInfo (TUIKit is not served by any registry): one chat
// message as the app's chat code sees it (type, sender, text content, typed payload, local file
// path and read state).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {

    private final int type;
    private final String fromUser;
    private final boolean self;
    private final Object content;
    private final Object data;
    private String dataPath;
    private int readStatus;

    public MessageInfo(int type, String fromUser, boolean self, Object content, Object data) {
        this.type = type;
        this.fromUser = fromUser;
        this.self = self;
        this.content = content;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public Object getContent() {
        return content;
    }

    public Object getData() {
        return data;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
