/*
 * Holds a boxed default flag value, false, for the SDK.
 */
package app.sdk.init;

public final class SdkFlags {

    public static final Boolean DEFAULT_ENABLED = false;

}
