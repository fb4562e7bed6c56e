/*
 * Serves the resolver chain for props that carry an animation URL. It reports whether such a prop
 * is handled, which URL to use when the prop is active, where its downloaded WebP file sits, and
 * its download state, each keyed on the animation URL through the shared download manager.
 */
package com.lanrevel.live.module.chat.helper.source;

import android.text.TextUtils;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.module.chat.helper.PropDownloadManager;
import com.lanrevel.live.module.chat.helper.SourceType;
import com.lanrevel.live.util.AppUtils;

import java.io.File;

/**
 * Concrete resolver for Webp animation props.
 *
 * <p>Handles image-based assets, checking for:
 *
 * <ul>
 *   <li>Valid animation URLs.
 *   <li>Active status.
 *   <li>Webp file existence in the local path.
 * </ul>
 */
public class WebpSourceResolver extends AbstractSourceResolver {

  @Override
  public boolean supports(VPBProp prop) {
    return (prop != null) && !TextUtils.isEmpty(prop.animateUrl);
  }

  @Override
  public String getActiveUrl(VPBProp p) {
    // Returns null for inactive props, so the base class falls through to the next resolver in the
    // chain.
    return (supports(p) && p.isActive) ? p.animateUrl : null;
  }

  @Override
  public String findLocalFile(VPBProp prop) {
    // Only reached through resolveSource after supports, so prop is non-null and animateUrl is
    // non-empty here.
    String absolutePath = PropDownloadManager.getInstance().getLocalPath(prop.animateUrl);
    String filePath = AppUtils.findFileBySuffix(absolutePath, ".webp");
    if (TextUtils.isEmpty(filePath)) return null;
    File f = new File(filePath);
    // A path is returned only if the file is actually on disk.
    return f.exists() ? f.getAbsolutePath() : null;
  }

  @Override
  public boolean isPreloaded(VPBProp prop) {
    // True while the download manager reports this URL as still downloading.
    return (!TextUtils.isEmpty(prop.animateUrl))
        && PropDownloadManager.getInstance().isDownloading(prop.animateUrl);
  }

  @Override
  public boolean isCached(VPBProp prop) {
    return (!TextUtils.isEmpty(prop.animateUrl))
        && PropDownloadManager.getInstance().isDownloaded(prop.animateUrl);
  }

  @Override
  public SourceType getSourceType() {
    return SourceType.WEBP;
  }
}
