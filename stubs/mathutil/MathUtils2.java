// Math helpers (outside code): the larger of two values, and the limiting (smaller) side of a size.
package mathutil;

public final class MathUtils2 {

    private MathUtils2() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** The side that limits a square cut from a width x height area. */
    public static int limit(int width, int height) {
        return Math.min(width, height);
    }
}
