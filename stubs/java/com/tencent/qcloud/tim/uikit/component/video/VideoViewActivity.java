// Stand-in for Tencent TUIKit's VideoViewActivity (TUIKit is not served by any registry): plays the
// video whose Uri is in the "camera_video_path" extra and closes when it ends.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        Uri uri = getIntent().getParcelableExtra("camera_video_path");
        if (uri == null) {
            finish();
            return;
        }
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
