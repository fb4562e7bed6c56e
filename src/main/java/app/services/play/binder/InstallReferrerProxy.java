/*
 * Client-side wrapper that sends requests carrying the interface token over an IBinder to the
 * install referrer service.
 */
package app.services.play.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {

	protected final Parcel newInterfaceParcel() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	protected final Parcel transact(Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();

		try {
			remote.transact(1, data, reply, 0);
			// readException rethrows an exception the remote side reported. The data parcel is
			// recycled in every case, but the reply is recycled only on a RuntimeException;
			// otherwise the caller owns the reply and must recycle it.
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}

		return reply;
	}

	protected InstallReferrerProxy(IBinder remote) {
		this.remote = remote;
		descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	private final IBinder remote;
	private final String descriptor;
}
