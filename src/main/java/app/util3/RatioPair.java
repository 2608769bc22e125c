/*
 * Holds an immutable int numerator and denominator, built either directly or through a mask
 * constructor that substitutes defaults.
 */
package app.util3;

import markers.DefaultArgsMarker;

public final class RatioPair {
    public final int numerator;

    public final int denominator;

    public RatioPair(final int numerator, final int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public final int getNumerator() {
        return this.numerator;
    }

    public final int getDenominator() {
        return this.denominator;
    }

    // Each set bit in mask replaces the matching argument with the default value 1.
    public RatioPair(int numerator, int denominator, int mask, DefaultArgsMarker marker) {
        this(((mask & 1) == 0) ? numerator : 1, ((mask & 2) == 0) ? denominator : 1);
    }

    public RatioPair() {
        // Mask 3 sets both bits, so the zeros passed in are discarded and the result is numerator
        // 1, denominator 1.
        this(0, 0, 3, null);
    }
}
