// Stand-in for Agora RTC's VideoCanvas (the Agora RTC SDK's native library does not load on a JVM):
// the view that shows a user's video, its render mode and the user's uid (0 for the local user).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
