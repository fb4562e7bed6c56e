/*
 * Replaces Robolectric's SystemClock.sleep in the paused looper mode. On the main thread it still
 * moves the looper clock. On any other thread it waits in real time until the whole duration has
 * passed, keeps sleeping through interrupts, and sets the interrupt flag again at the end.
 */
package com.lanrevel.live.module;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock (robolectric.properties): Robolectric's looper clock, except that SystemClock.sleep off the
 * main thread sleeps in real time, as on a device. Robolectric's moves the one looper clock instead, so an app thread
 * that polls with it (the conversation list waits so for its IM answer, which only the main looper delivers) runs
 * every timer of the app ahead by hours: call timeouts, invitation expiry, countdowns, fake calls.
 */
@Implements(SystemClock.class)
public class HostSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // On the main looper thread the call goes to Robolectric's version, which advances the
        // shared clock without real waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        // The deadline uses nanoTime because it only moves forward, unlike wall-clock time.
        long end = System.nanoTime() + millis * 1_000_000;
        boolean interrupted = false;
        // After each wake the time left is worked out again from the deadline. An interrupt after
        // 30 ms of a 100 ms sleep leads to a second sleep of about 70 ms. Integer division ends
        // the loop once less than 1 ms is left.
        for (long left = millis; left > 0; left = (end - System.nanoTime()) / 1_000_000) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true; // as SystemClock.sleep: the sleep goes on, the interrupt is kept
            }
        }
        // The interrupt caught during the sleep is restored, so code after the sleep can still see
        // it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
