// Stand-in for the Agora RTC SDK's generated R class (the SDK's native library does not load on a JVM,
// so its AAR is not in the build). The app names one resource through it: the app's own app_name.
package io.agora.rtc;

public final class R {

    public static final class string {
        public static final int app_name = com.lanrevel.live.R.string.app_name;
    }
}
