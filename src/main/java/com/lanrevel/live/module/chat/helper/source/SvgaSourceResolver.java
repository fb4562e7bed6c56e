package com.lanrevel.live.module.chat.helper.source;

import android.text.TextUtils;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.module.chat.helper.PropDownloadManager;
import com.lanrevel.live.module.chat.helper.SourceType;
import com.lanrevel.live.util.AppUtils;

import java.io.File;

/**
 * Concrete resolver for SVGA format props.
 *
 * <p>Handles the specifics of the SVGA file format, including:
 *
 * <ul>
 *   <li>URL validation.
 *   <li>Active status checking.
 *   <li>Delegation to {@link AppUtils} for finding the SVGA file in the local path.
 * </ul>
 */
public class SvgaSourceResolver extends AbstractSourceResolver {

  @Override
  public boolean supports(VPBProp prop) {
    // A prop is SVGA-capable whenever svgaUrl is non-empty, so one prop can be supported by
    // several resolvers at once.
    return prop != null && !TextUtils.isEmpty(prop.svgaUrl);
  }

  @Override
  public String getActiveUrl(VPBProp p) {
    // Inactive props yield null, which makes the chain try the next resolver.
    return (supports(p) && p.isActive) ? p.svgaUrl : null;
  }

  @Override
  public String findLocalFile(VPBProp prop) {
    // Assumes prop is non-null; the chain only calls this after supports() has passed.
    String absolutePath = PropDownloadManager.getInstance().getLocalPath(prop.svgaUrl);
    String filePath = AppUtils.findFileBySuffix(absolutePath, "svga");
    if (TextUtils.isEmpty(filePath)) return null;
    File f = new File(filePath);
    // The path is checked again on disk, so a file deleted after download is reported as absent.
    return (f.exists()) ? f.getAbsolutePath() : null;
  }

  @Override
  public boolean isPreloaded(VPBProp prop) {
    // "Preloaded" here means a download of svgaUrl is currently in progress, not that it has
    // finished.
    return (!TextUtils.isEmpty(prop.svgaUrl))
        && PropDownloadManager.getInstance().isDownloading(prop.svgaUrl);
  }

  @Override
  public boolean isCached(VPBProp prop) {
    return (!TextUtils.isEmpty(prop.svgaUrl))
        && PropDownloadManager.getInstance().isDownloaded(prop.svgaUrl);
  }

  @Override
  public SourceType getSourceType() {
    return SourceType.SVGA;
  }
}
