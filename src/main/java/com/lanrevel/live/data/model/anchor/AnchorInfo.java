/*
 * Extends the user model with profile media and follow state for an anchor, all read from JSON by
 * the keys in the annotations, and adds a static helper that builds a time-stamped id string from
 * an anchor id. The fields are plain storage with no checks; albums is a list of strings while
 * languages and tags each arrive as one string.
 */
package com.lanrevel.live.data.model.anchor;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.user.User;

import java.util.List;

public class AnchorInfo extends User {

    @JSONField(name = "cover")
    private String cover;

    @JSONField(name = "albums")
    private List<String> albums;

    @JSONField(name = "languages")
    private String languages;

    @JSONField(name = "tags")
    private String tags;

    /**
     * Filled from the key oncam_video.
     */
    @JSONField(name = "oncam_video")
    private String onCamVideo;

    /**
     * Mapped from the key isfollow; as a primitive it stays false when the key is absent.
     */
    @JSONField(name = "isfollow")
    private boolean followed;

    public List<String> getAlbums() {
        return albums;
    }

    public void setAlbums(List<String> albums) {
        this.albums = albums;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    public String getOnCamVideo() {
        return onCamVideo;
    }

    public void setOnCamVideo(String onCamVideo) {
        this.onCamVideo = onCamVideo;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Builds an id of the form "1.1.<anchorId>.<epoch millis>", e.g. "1.1.42.1700000000000". The time
     * part makes each call unique. An empty or null id returns "" rather than a string with a
     * blank middle.
     */
    public static String getSpmId(String anchorId) {
        if (TextUtils.isEmpty(anchorId)) return "";
        // The millis value is a long formatted with %s, so it is rendered by its toString with no
        // locale grouping separators.
        return String.format("%s.1.%s.%s", "1", anchorId, System.currentTimeMillis());
    }
}
