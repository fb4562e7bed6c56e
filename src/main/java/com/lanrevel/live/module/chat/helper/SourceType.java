/*
 * Kinds of animation file a resolved prop source points to.
 */
package com.lanrevel.live.module.chat.helper;

public enum SourceType {
    WEBP,
    SVGA
}
