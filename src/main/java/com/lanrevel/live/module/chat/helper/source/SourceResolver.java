package com.lanrevel.live.module.chat.helper.source;

import android.util.Pair;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.module.chat.helper.SourceType;

/**
 * Interface responsible for resolving the source (URL or File) of a Virtual Prop.
 *
 * <p>This interface utilizes the <b>Chain of Responsibility</b> pattern to support multiple media
 * types (e.g., WEBP vs. SVGA). It abstracts the logic for:
 *
 * <ul>
 *   <li>Checking if assets are ready.
 *   <li>Checking if assets are cached/downloaded.
 *   <li>Resolving valid local file paths for rendering.
 * </ul>
 */
public interface SourceResolver {
  /**
   * Resolves the remote URL of the prop.
   *
   * @param prop The prop entity.
   * @return The URL string if valid, or null if not found/supported.
   */
  String resolveUrl(VPBProp prop);

  /**
   * Checks if a specific resolver handles the given prop type.
   *
   * @param prop The prop to check.
   * @return true if supported (e.g., SVGA checker returns true for SVGA props).
   */
  boolean supports(VPBProp prop);

  /**
   * Checks if the prop's resource is ready.
   *
   * @param prop The prop to check.
   * @return true if the resource is ready.
   */
  boolean isReady(VPBProp prop);

  /**
   * Identifies and returns the local file system path for the prop if downloaded.
   *
   * @param prop The prop to check.
   * @return Pair containing the file absolute path and its SourceType, or null if not found.
   */
  Pair<String, SourceType> resolveSource(VPBProp prop);

  /**
   * Checks if the prop's resources have been downloaded to the local disk.
   *
   * @param prop The prop to check.
   * @return true if the cache exists.
   */
  boolean isDownloaded(VPBProp prop);

  /**
   * Returns the specific media type handled by this resolver implementation.
   *
   * @return {@link SourceType#WEBP} or {@link SourceType#SVGA}.
   */
  SourceType getSourceType();
}
