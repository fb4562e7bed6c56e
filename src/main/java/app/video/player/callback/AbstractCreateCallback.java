/*
 * Gives CreateCallback an empty onCancelled, so subclasses must implement only onPrepared and
 * onError.
 */
package app.video.player.callback;

import com.bykv.vk.openvk.component.video.api.c.c;

public abstract class AbstractCreateCallback implements PlayerFactory.CreateCallback {

    public AbstractCreateCallback() {
    }

    @Override
    public void onCancelled(c k, int reason) {

    }
}
