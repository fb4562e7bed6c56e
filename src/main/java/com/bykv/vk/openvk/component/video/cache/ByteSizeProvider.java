/*
 * Supplies a long size for a given index; this base version always throws instead of returning a
 * value.
 */
package com.bykv.vk.openvk.component.video.cache;

public class ByteSizeProvider {
    public long getSize(int index) {
        throw null;
    }
}
