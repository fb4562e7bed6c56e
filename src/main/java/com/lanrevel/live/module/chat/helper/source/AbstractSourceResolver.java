package com.lanrevel.live.module.chat.helper.source;

import android.text.TextUtils;
import android.util.Pair;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.module.chat.helper.SourceType;

/**
 * Base implementation of the {@link SourceResolver} interface.
 *
 * <p>This class implements the Chain of Responsibility pattern for resolving prop sources. It
 * handles:
 *
 * <ul>
 *   <li>Delegation to the `next` resolver.
 *   <li>Fallback logic: If this resolver does not support the prop or finds nothing, it passes
 *       the request to the next resolver in the chain.
 * </ul>
 */
public abstract class AbstractSourceResolver implements SourceResolver {
  /**
   * When null, this resolver ends the chain and lookups that reach it return null or false.
   */
  private SourceResolver next;

  /**
   * Sets the next resolver in the chain.
   *
   * @param s The next SourceResolver.
   * @return The provided resolver (to allow chaining).
   */
  public SourceResolver setNext(SourceResolver s) {
    // Returns the argument, not this, so a.setNext(b).setNext(c) builds the chain a -> b -> c.
    next = s;
    return s;
  }

  @Override
  public final String resolveUrl(VPBProp prop) {
    if (!supports(prop)) {
      return (next != null) ? next.resolveUrl(prop) : null;
    }
    String temp = getActiveUrl(prop);
    // An unsupported prop or an empty URL falls through to the next resolver, so the first
    // resolver with a non-empty active URL wins.
    return (TextUtils.isEmpty(temp))
        ? ((next != null) ? next.resolveUrl(prop) : null)
        : temp;
  }

  @Override
  public final boolean isReady(VPBProp prop) {
    if (!supports(prop)) {
      return (next != null) && next.isReady(prop);
    }
    // Unlike the URL lookup, a supported prop still checks the next resolver when this one is not
    // preloaded, so any resolver in the chain can make it ready.
    return isPreloaded(prop) || (null != next && next.isReady(prop));
  }

  @Override
  public final Pair<String, SourceType> resolveSource(VPBProp prop) {
    if (!supports(prop)) {
      return (next != null) ? next.resolveSource(prop) : null;
    }
    // Only a non-empty local path stops the chain. The returned pair tags that path with this
    // resolver's media type.
    String filePath = findLocalFile(prop);
    if (!TextUtils.isEmpty(filePath)) {
      return new Pair<>(filePath, getSourceType());
    }
    return (next != null) ? next.resolveSource(prop) : null;
  }

  @Override
  public final boolean isDownloaded(VPBProp prop) {

    if (!supports(prop)) {
      return (next != null) && next.isDownloaded(prop);
    }

    // Same fall-through as isReady: true if this resolver or any later one has the file cached.
    return isCached(prop) || (null != next && next.isDownloaded(prop));
  }

  public abstract String getActiveUrl(VPBProp prop);

  public abstract String findLocalFile(VPBProp prop);

  public abstract boolean isPreloaded(VPBProp prop);

  public abstract boolean isCached(VPBProp prop);
}
