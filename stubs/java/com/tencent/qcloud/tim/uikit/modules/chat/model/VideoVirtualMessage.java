// Stand-in for the TUIKit custom message "virtual video" (type 130; the kit is not served by any
// registry): the anchor video to switch to and whether it is marked read at once (case__4, the
// name the app calls).
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class VideoVirtualMessage {

    public final String videoUrl;
    private final boolean autoRead;

    public VideoVirtualMessage(String videoUrl, boolean autoRead) {
        this.videoUrl = videoUrl;
        this.autoRead = autoRead;
    }

    public boolean case__4() {
        return autoRead;
    }
}
