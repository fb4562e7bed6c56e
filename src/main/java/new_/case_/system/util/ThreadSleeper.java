/*
 * Sleeps the current thread and swallows any throwable, including interruption.
 */
package new_.case_.system.util;

public class ThreadSleeper {

    public static void sleep(long millis) {
        try {
            Thread thread = Thread.currentThread();
            // Thread.sleep is static, so the calling thread sleeps; a negative value throws
            // IllegalArgumentException, which is also caught.
            thread.sleep(millis);
        } catch (Throwable ignore) {
        }
    }

}
