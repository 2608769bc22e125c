// Math helpers (outside code): a value held between a lower and an upper bound.
package mathutils;

public final class MathUtils2 {

    private MathUtils2() {
    }

    /** value, raised to min or lowered to max when it lies outside them. */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }
}
