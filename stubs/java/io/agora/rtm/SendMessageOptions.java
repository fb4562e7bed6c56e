// Stand-in for Agora RTM's SendMessageOptions (the Agora RTM SDK is not served by any registry). This
// stand-in keeps no offline or history store, so the flags change nothing.
package io.agora.rtm;

public class SendMessageOptions {

    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
