/*
 * Defines a binder interface that sends a Bundle to a remote service and gets a Bundle back.
 * Stub.asInterface turns an IBinder into this interface. It returns the same-process
 * implementation when the binder has one and otherwise wraps the binder in Proxy2, which marshals
 * each call through the transact machinery it inherits.
 */
package app.referrer.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.services.play.binder.InstallReferrerProxy;
import app.services.play.binder.InstallReferrerStub;
import app.services.play.binder.ParcelUtils;

public interface IReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends InstallReferrerStub implements IReferrerService {
        public static IReferrerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A matching local interface exists only when the service is in this process;
            // otherwise the Proxy2 fallback is used.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return (queryLocalInterface instanceof IReferrerService) ? (IReferrerService) queryLocalInterface : new Proxy2(iBinder);
        }

        public static class Proxy2 extends InstallReferrerProxy implements IReferrerService {

            Proxy2(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel transactAndReadExceptionReturnVoid = newInterfaceParcel();
                ParcelUtils.writeParcelable(transactAndReadExceptionReturnVoid, bundle);
                Parcel transactAndReadException = transact(transactAndReadExceptionReturnVoid);
                Bundle bundle2 = ParcelUtils.readParcelable(transactAndReadException, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read out of it.
                transactAndReadException.recycle();
                return bundle2;
            }
        }
    }

}
