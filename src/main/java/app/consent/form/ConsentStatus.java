package app.consent.form;

/**
 * An object that contains a consent status.
 */
public class ConsentStatus {

    /**
     * Returns the status code.
     */
    public int getCode() {
        // Always throws a NullPointerException; so does isAvailable.
        throw null;
    }

    public boolean isAvailable() {
        throw null;
    }

}
