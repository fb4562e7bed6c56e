// Stand-in for Agora RTM's RtmMessage (the Agora RTM SDK is not served by any registry): a text
// message between two logged-in users.
package io.agora.rtm;

public class RtmMessage {

    private String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
