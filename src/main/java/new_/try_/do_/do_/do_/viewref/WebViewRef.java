package new_.try_.do_.do_.do_.viewref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Weak holder for a WebView, so keeping this reference never prevents the WebView from being
 * collected.
 */
public class WebViewRef extends WeakReference<WebView> {
    /**
     * Create a new WeakReference that refers to the given object.  The new
     * reference is not registered with any queue.
     *
     * @param referent object the new WeakReference will refer to
     */
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
