package app.referrer.receiver;

import androidx.annotation.NonNull;

/**
 * A listener that a registrar notifies with state updates.
 */
public interface StateListener<StateT> {

  /**
   * Callback for when the state changes.
   */
  void onStateChanged(@NonNull StateT state);
}
