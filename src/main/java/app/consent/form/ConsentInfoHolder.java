package app.consent.form;

import androidx.annotation.Nullable;

/**
 * Holder class for consent information.
 */
public class ConsentInfoHolder {

    /**
     * Returns the {@link ConsentStatus} object, if any.
     */
    @Nullable public ConsentStatus getConsentInfo() {
        // Every accessor here always throws a NullPointerException when called.
        throw null;
    }

    public boolean hasError() {
        throw null;
    }

    /** Returns the message, if any. */
    @Nullable
    public final String getMessage() {
        throw null;
    }
}
