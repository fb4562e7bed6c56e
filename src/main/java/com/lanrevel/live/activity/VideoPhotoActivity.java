/*
 * Both launch overloads pack their arguments into a Bundle under the fragment's keys and start the
 * activity with it as extras. createFragment hands those extras to the fragment unchanged, so the
 * fragment, not the activity, decides between the photo pager and the video.
 */
package com.lanrevel.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.anchor.VideoInfo;
import com.lanrevel.live.module.user.VideoPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of an anchor's photos or one video, hosting {@link VideoPhotoFragment}.
 */
public class VideoPhotoActivity extends BaseActivity {

    /**
     * Opens the photo pager at position.
     */
    public static void launch(Context context, int position, List<String> album, AnchorInfo anchorInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt(VideoPhotoFragment.INDEX, position);
        // putStringArrayList needs an ArrayList, so any List is copied into one; a null album
        // would throw here.
        bundle.putStringArrayList(VideoPhotoFragment.ALBUM, new ArrayList<>(album));
        // The anchor goes in as a Serializable.
        bundle.putSerializable(VideoPhotoFragment.USER_INFO, anchorInfo);
        start(context, bundle);
    }

    /**
     * Opens one video of the anchor.
     */
    public static void launch(Context context, VideoInfo videoInfo, @Nullable AnchorInfo anchorInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(VideoPhotoFragment.VIDEO, videoInfo);
        // The anchor may be null here and is stored as null.
        bundle.putSerializable(VideoPhotoFragment.USER_INFO, anchorInfo);
        start(context, bundle);
    }

    /**
     * No NEW_TASK flag is added, so callers are expected to pass an activity context.
     */
    private static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public Fragment createFragment() {
        // Every extra set by launch reaches the fragment as its arguments.
        return VideoPhotoFragment.newInstance(getIntent().getExtras());
    }

    /**
     * The viewer keeps the system status bar as it is.
     */
    @Override
    protected void setStatusBarColor() {
    }
}
