// Stand-in for the camera engine's clock: a monotonic time in milliseconds for recording
// timestamps.
package clock;

public final class Clock {
    private Clock() {
    }

    public static long nowMs() {
        return System.nanoTime() / 1_000_000L;
    }
}
