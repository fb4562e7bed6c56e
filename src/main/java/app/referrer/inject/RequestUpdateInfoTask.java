/*
 * Work item that sends one update-info request. do__4 gets the service from the client's
 * serviceManager and calls it with three things: the host package name, a request bundle for the
 * target package, and a RequestInfoCallback tied to the task it must complete.
 */
package app.referrer.inject;

import android.os.RemoteException;

import com.google.android.play.core.tasks.class_;

final class RequestUpdateInfoTask extends com.google.android.play.core.internal.if_ {
    RequestUpdateInfoTask(ReferrerClient client, class_ parentSource, String packageName, class_ taskCompletionSource) {
        super(parentSource);
        this.client = client;
        this.packageName = packageName;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    protected final void do__4() {
        try {
            client.serviceManager.for__4()
                    .finally__2(
                            client.hostPackageName,
                            ReferrerClient.createRequestBundle(client, packageName),
                            new RequestInfoCallback(client, taskCompletionSource, packageName));
        } catch (RemoteException remoteException) {
            // When the call throws, the exception is logged with the package name. The same task
            // the callback would have completed is then failed with a RuntimeException wrapping
            // the cause.
            ReferrerClient.logger.for__4(remoteException, "requestUpdateInfo(%s)", packageName);
            class_ source = taskCompletionSource;
            RuntimeException runtimeException = new RuntimeException(remoteException);
            source.new__4(runtimeException);
        }
    }

    final ReferrerClient client;
    final String packageName;
    final class_ taskCompletionSource;
}
