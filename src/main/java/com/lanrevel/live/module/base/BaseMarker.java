package com.lanrevel.live.module.base;

/**
 * Marks the presenter of a {@link BaseFragment}.
 */
public interface BaseMarker {
}
