// APM crash monitor's thread-list helper (outside code): the live threads of this process.
package threadutil;

import android.util.Pair;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * The live threads and how many entries of the array are filled; null when they can't be
     * listed.
     */
    public static Pair<Thread[], Integer> getThreadList() {
        try {
            Thread[] threads = new Thread[Thread.activeCount() * 2 + 16];
            int count = Thread.enumerate(threads);
            return new Pair<>(threads, count);
        } catch (SecurityException e) {
            return null;
        }
    }
}
