package app.consent.form;

/**
 * Reports the successfully loaded {@link ConsentForm}.
 */
public interface ConsentFormSuccessListener {
  /**
   * Called when a {@link ConsentForm} successfully loads.
   */
  void onConsentFormLoadSuccess(ConsentForm consentForm);
}
