package app.consent.form;

/**
 * Reports errors from form-related APIs.
 */
public interface FormErrorCallback {
  /**
   * Called when a form encounters an error.
   *
   * @param formError The error.
   */
  void onFormError( FormError formError);
}
