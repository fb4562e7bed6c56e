package app.consent.form;

/**
 * A callback that is called on an update.
 */
public interface ConsentUpdateCallback {
  /**
   * Called when an update happens.
   */
  void onUpdate();
}
