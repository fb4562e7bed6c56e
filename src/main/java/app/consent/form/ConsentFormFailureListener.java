package app.consent.form;

/**
 * Reports failures loading the consent form.
 */
public interface ConsentFormFailureListener {
  /**
   * Called when a {@link ConsentForm} fails to load.
   */
  void onConsentFormLoadFailure(FormError formError);
}
