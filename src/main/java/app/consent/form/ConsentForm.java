/*
 * Declares a consent form type whose nested callback reports load errors, possibly null.
 */
package app.consent.form;

import androidx.annotation.Nullable;

public interface ConsentForm {
    public interface LoadErrorCallback {
        void onLoadError(@Nullable FormError formError);
    }
}
