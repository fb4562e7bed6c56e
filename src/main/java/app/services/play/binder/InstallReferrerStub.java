/*
 * Binder base that serves as its own IInterface, so asBinder returns this object.
 */
package app.services.play.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class InstallReferrerStub extends Binder implements IInterface {

	public InstallReferrerStub() {}

	@Override
	public IBinder asBinder() {
		return this;
	}

}
