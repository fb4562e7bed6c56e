package app.consent.form;

/**
 * Represents a form error.
 */
public class FormError {

    /**
     * The code and message are accepted but not stored.
     */
    public FormError(int errorCode, String message) {}
}
