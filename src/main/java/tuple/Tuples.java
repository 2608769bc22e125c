package tuple;

import org.jetbrains.annotations.NotNull;

/**
 * Creates simple tuples.
 */
public final class Tuples {

    /**
     * Creates an Int-Object pair.
     *
     * @param a The first value of the pair.
     * @param b The second value of the pair.
     * @return A pair of values.
     */
    @NotNull
    public static final <B> IntObjectPair<B> ofIntAndObject(int a, B b) {
        // Each call allocates a new pair; no instances are cached or shared between calls.
        return new IntObjectPair<>(a, b);
    }

    /**
     * Creates a Long-Long pair.
     *
     * @param a The first value of the pair.
     * @param b The second value of the pair.
     * @return A pair of values.
     */
    @NotNull
    public static final LongPair ofLongPair(long a, long b) {
        // Both values stay primitive longs, so no boxing happens here.
        return new LongPair(a, b);
    }

    /**
     * Creates a Long-Object pair.
     *
     * @param a The first value of the pair.
     * @param b The second value of the pair.
     * @return A pair of values.
     */
    @NotNull
    public static final <B> LongObjectPair<B> ofLongAndObject(long a, B b) {
        // The object is stored as given, with no copy or null check in this factory.
        return new LongObjectPair<>(a, b);
    }

    /**
     * Creates a tuple of four values.
     */
    @NotNull
    public static final <A, B, C, D> Quadruple<A, B, C, D> create(A a, B b, C c, D d) {
        return new Quadruple<>(a, b, c, d);
    }

}
