/*
 * Forwards each broadcast, with its context and intent, to the owning BroadcastRegistrar's
 * onReceive, so subclasses of the registrar handle it.
 */
package app.referrer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The registrar's internal broadcast receiver implementation.
 */
final class RegistrationReceiver extends BroadcastReceiver {

  final BroadcastRegistrar registrar;

  RegistrationReceiver(BroadcastRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    registrar.onReceive(context, intent);
  }
}
