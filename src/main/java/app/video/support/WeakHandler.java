/*
 * Delivers messages on the given Looper to a listener held only through a weak reference, so the
 * handler does not keep the listener reachable; once it is collected, messages are dropped without
 * notice.
 */
package app.video.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<MessageListener> listener;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener l = listener.get();
        if (l != null && msg != null) {
            l.onMessage(msg);
        }
    }

}
