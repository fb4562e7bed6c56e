/*
 * Turns the service's reply to an update-info request into the outcome of a task. A non-zero error
 * code in the reply Bundle fails the task with an InstallException. Otherwise, an AppUpdateInfo
 * built for the requested package completes it.
 */
package app.referrer.inject;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.tasks.class_;

final class RequestInfoCallback extends UpdateCallback<AppUpdateInfo> {
    final ReferrerClient referrerClient;
    private final String packageName;

    RequestInfoCallback(ReferrerClient client, class_ taskCompletionSource, String packageName) {
        super(client, new com.google.android.play.core.internal.do_("OnRequestInstallCallback"), taskCompletionSource);
        this.referrerClient = client;
        this.packageName = packageName;
    }

    @Override
    public final void const__2(Bundle bundle) throws RemoteException {
        // The base step runs first, so its service-manager call and onRequestInfo log happen for
        // errors and successes alike. The early return keeps a failed reply from also delivering a
        // result.
        super.const__2(bundle);
        if (ReferrerClient.getErrorCode(bundle) != 0) {
            class_ taskCompletionSource = task;
            InstallException installException = new InstallException(ReferrerClient.getErrorCode(bundle));
            taskCompletionSource.new__4(installException);
            return;
        }
        task.try__4(ReferrerClient.createAppUpdateInfo(referrerClient, bundle, packageName));
    }
}
