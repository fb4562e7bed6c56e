// Stand-in for Agora RTM's RemoteInvitation (the Agora RTM SDK is not served by any registry): a call
// invitation received from another user.
package io.agora.rtm;

public class RemoteInvitation {

    final LocalInvitation local;
    private String response;

    RemoteInvitation(LocalInvitation local) {
        this.local = local;
    }

    /**
     * Content and channel are read live from the caller's LocalInvitation, so edits made after
     * sending show here. In the SDK they travel over the network.
     */
    public String getCallerId() {
        return local.getCallerId();
    }

    public String getContent() {
        return local.getContent();
    }

    public String getChannelId() {
        return local.getChannelId();
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
