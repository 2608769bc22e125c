/*
 * Finds the last value a stepped integer progression reaches without passing its end, in int and
 * long forms, using remainders that are never negative for a positive modulus.
 */
package app.math;

import kotlin.PublishedApi;

public final class ModularMathKt {
    @PublishedApi
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Example: start 0, end 10, step 3 gives modDifference(10, 0, 3) = 1, so the last
                // value is 10 - 1 = 9.
                return end - modDifference(end, start, step);
            }
            return end;
        }
        // Reached only when step is not positive, so this rejects exactly step 0.
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start > end) {
            return end + modDifference(start, end, -step);
        }
        return end;
    }

    @PublishedApi
    public static final long progressionLastLong(long start, long end, long step) {
        if (step > 0) {
            if (start < end) {
                return end - modDifferenceLong(end, start, step);
            }
            return end;
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start > end) {
            return end + modDifferenceLong(start, end, -step);
        }
        return end;
    }

    public static final int modDifference(int a, int b, int modulus) {
        return mod(mod(a, modulus) - mod(b, modulus), modulus);
    }

    public static final int mod(int value, int modulus) {
        int remainder = value % modulus;
        // Java % keeps the sign of the dividend, so -7 % 3 is -1, and adding 3 gives 2.
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    public static final long modDifferenceLong(long a, long b, long modulus) {
        return modLong(modLong(a, modulus) - modLong(b, modulus), modulus);
    }

    public static final long modLong(long value, long modulus) {
        long remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }
}
