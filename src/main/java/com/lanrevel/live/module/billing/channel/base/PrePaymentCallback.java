/*
 * Lets a channel handler show and hide a progress indicator while its purchase runs.
 */
package com.lanrevel.live.module.billing.channel.base;

public interface PrePaymentCallback {
    void show();

    void hide();
}
