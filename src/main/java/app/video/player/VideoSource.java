/*
 * Declares a settable path, a URL, cache checks keyed by type c, and clear.
 */
package app.video.player;

import com.bykv.vk.openvk.component.video.api.c.c;

public interface VideoSource {
    void setPath(String path);

    String getPath();

    boolean isCached(c cacheKey);

    long getCachedLength(c cacheKey);

    String getUrl();

    void clear();
}
