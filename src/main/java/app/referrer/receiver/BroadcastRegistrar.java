package app.referrer.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.google.android.play.core.splitcompat.while_;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A registrar which registers a broadcast receiver when enabled or when it has listeners, and
 * unregisters the broadcast receiver when disabled and no listeners remain.
 *
 * @param <StateT> the type of state upon which listeners are updated.
 */
public abstract class BroadcastRegistrar<StateT> {

  /**
   * Registered state listeners.
   */
  protected final Set<StateListener<StateT>> listeners = new HashSet<>();

  /**
   * Exposed for subclasses and callers; this class never uses it itself.
   */
  public final com.google.android.play.core.internal.do_
      taskRunner;

  /**
   * The app context.
   */
  private final Context context;

  /**
   * The intent filter used to register the broadcast receiver.
   */
  private final IntentFilter intentFilter;

  /**
   * The broadcast receiver. Not null upon registration, will be null if unregistered.
   */
  @Nullable
  private RegistrationReceiver receiver = null;

  /**
   * True if this registrar should stay registered even without listeners.
   */
  private volatile boolean enabled = false;

  protected BroadcastRegistrar(
      com.google.android.play.core.internal.do_
          taskRunner, IntentFilter intentFilter, Context context) {
    this.taskRunner = taskRunner;
    this.intentFilter = intentFilter;
    // The context passes through while_.for__4 before it is stored, and that result is used for
    // all later register and unregister calls.
    this.context = while_.for__4(context);
  }

  /**
   * Handles a broadcast received by the registered receiver.
   */
  protected abstract void onReceive(Context context, Intent intent);

  /**
   * Changes whether this registrar is eagerly registered.
   */
  public final synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
    updateRegistration();
  }

  /**
   * Notifies all listeners with the state object.
   */
  public final synchronized void notifyListeners(StateT state) {
    // Iterates over a copy, so a listener may add or remove listeners during the callback without
    // a ConcurrentModificationException.
    Iterator iterator = new HashSet(listeners).iterator();
    while (iterator.hasNext()) {
      app.referrer.receiver.StateListener stateListener = (StateListener) iterator.next();
      stateListener.onStateChanged(state);
    }
  }

  /**
   * Callers must hold the lock; both public entry points are synchronized. The two checks are
   * exclusive, so one call never both registers and unregisters. Calling it again with no change
   * does nothing, since each branch tests the receiver's current state.
   */
  private void updateRegistration() {
    if ((enabled || !listeners.isEmpty()) && receiver == null) {
      // If we're enabled or have listeners, and we aren't registered, register.
      this.receiver = new RegistrationReceiver(this);
      this.context.registerReceiver(receiver, intentFilter);
    }
    if (!enabled && listeners.isEmpty() && receiver != null) {
      // If we're not enabled and have no listeners, but we are registered, unregister.
      context.unregisterReceiver(receiver);
      // Cleared after unregistering so a later enable creates and registers a fresh receiver.
      receiver = null;
    }
  }

  /**
   * True from registration until the last unregister, as receiver is null exactly while
   * unregistered.
   */
  public final synchronized boolean isRegistered() {
    return receiver != null;
  }
}
