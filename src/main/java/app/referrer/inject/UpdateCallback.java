/*
 * Base callback for service replies, holding the client, the task to complete and a listener, all
 * shared with subclasses. Each reply method calls the client's serviceManager.if__3 and then
 * passes a label naming the reply to the listener. Subclasses such as RequestInfoCallback call
 * super first and then settle the task.
 */
package app.referrer.inject;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.internal.u2d1;
import com.google.android.play.core.tasks.class_;

class UpdateCallback<T> extends u2d1 {
    final ReferrerClient client;
    final class_<T> task;
    final com.google.android.play.core.internal.do_ listener;

    UpdateCallback(
            ReferrerClient client, com.google.android.play.core.internal.do_ listener, class_ task) {
        super();
        this.client = client;
        this.listener = listener;
        this.task = task;
    }

    @Override // com.google.android.play.core.internal.u2d1
    public void const__2(Bundle bundle) throws RemoteException {
        client.serviceManager.if__3();
        listener.new__4("onRequestInfo");
    }

    @Override // com.google.android.play.core.internal.u2d1
    public void for__4(Bundle bundle) throws RemoteException {
        client.serviceManager.if__3();
        listener.new__4("onCompleteUpdate");
    }

}
