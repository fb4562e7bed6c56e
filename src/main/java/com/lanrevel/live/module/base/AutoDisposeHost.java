/*
 * Gives callers an AutoDispose converter for Rx chains and the host that owns it.
 */
package com.lanrevel.live.module.base;

import autodispose2.AutoDisposeConverter;

/**
 * A screen whose Rx subscriptions end with its lifecycle.
 */
public interface AutoDisposeHost {

    <X> AutoDisposeConverter<X> bindAutoDispose();

    AutoDisposeHost getViewer();
}
