package z61;

/**
 * Stands in for the bundled range helpers (obfuscated package z61, class q_2) that the album's
 * thumbnail scaling calls: t keeps the smaller of two ratios, m the larger.
 */
public final class q_2 {

    private q_2() {
    }

    /** The value, capped at {@code most}. */
    public static float t(float value, float most) {
        return value > most ? most : value;
    }

    /** The value, raised to {@code least}. */
    public static float m(float value, float least) {
        return value < least ? least : value;
    }
}
