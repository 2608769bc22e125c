package z61;

/**
 * Stands in for the bundled utility library's ThreadUtils (obfuscated package z61): the bound
 * helper the album's decode pool sizes itself with.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Returns {@code value}, raised to {@code min} when it is smaller. */
    public static int clamp(int min, int value) {
        return value < min ? min : value;
    }
}
