// Stand-in for Agora RTM's LocalInvitation (the Agora RTM SDK is not served by any registry): a call
// invitation this user sends; its callee receives the matching RemoteInvitation.
package io.agora.rtm;

public class LocalInvitation {

    private final String callerId;
    private final String calleeId;
    private String content;
    private String channelId;
    private String response;
    RemoteInvitation remote;

    LocalInvitation(String callerId, String calleeId) {
        this.callerId = callerId;
        this.calleeId = calleeId;
    }

    String getCallerId() {
        return callerId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getResponse() {
        return response;
    }

    void setResponse(String response) {
        this.response = response;
    }
}
