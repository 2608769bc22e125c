package app.math;

/**
 * Small numeric helpers.
 */
public final class MathUtils2 {

    private MathUtils2() {
    }

    /** value, but never below min. */
    public static float clampMin(float min, float value) {
        return Math.max(min, value);
    }

    public static int clampMin(int min, int value) {
        return Math.max(min, value);
    }
}
