/*
 * Creates a player for a key of type c and reports the outcome through CreateCallback: prepared,
 * cancelled or error.
 */
package app.video.player.callback;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.c.c;

public interface PlayerFactory {
    interface CreateCallback {
        void onPrepared(c k, int playerType);

        void onCancelled(c k, int reason);

        void onError(c k, int errorCode, String errorMsg);
    }

    void createPlayer(Context context, c k, CreateCallback cb);
}
