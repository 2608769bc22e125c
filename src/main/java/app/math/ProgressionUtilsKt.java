/*
 * Computes where an unsigned int or long progression stops, comparing bounds with UnsignedKt so
 * that values with the top bit set rank above positive ones. With a positive step,
 * progressionLastStep and progressionLastStepLong pull the end back by the offset from
 * modDifferenceStep or modDifferenceStepLong; with a negative step they push it forward.
 */
package app.math;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.UnsignedKt;

import um1.e1_2;
import um1.p0_2;
import um1.t0_2;

// Same progression arithmetic as ModularMathKt, with the values treated as unsigned
public final class ProgressionUtilsKt {
    @SinceKotlin(version = "1.3")
    @PublishedApi
    public static final long progressionLastStepLong(long start, long end, long step) {
        if (step > 0) {
            // A start at or beyond end in unsigned order returns end unchanged; otherwise the end
            // moves down by the offset, so it lands on a value that the step reaches from start.
            return UnsignedKt.ulongCompare(start, end) >= 0 ? end : t0_2.h(end - modDifferenceStepLong(end, start, t0_2.h(step)));
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        return UnsignedKt.ulongCompare(start, end) <= 0 ? end : t0_2.h(end + modDifferenceStepLong(start, end, t0_2.h(-step)));
    }

    public static final long modDifferenceStepLong(long a, long b, long modulus) {
        long remainderA = e1_2.i(a, modulus);
        long remainderB = e1_2.i(b, modulus);
        int comparison = UnsignedKt.ulongCompare(remainderA, remainderB);
        long difference = t0_2.h(remainderA - remainderB);
        // When the first value ranks below the second in unsigned order, the subtraction wraps, so
        // the modulus is added back to keep the offset inside the modulus.
        return comparison < 0 ? t0_2.h(difference + modulus) : difference;
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    public static final int progressionLastStep(int start, int end, int step) {
        if (step > 0) {
            return UnsignedKt.uintCompare(start, end) >= 0 ? end : p0_2.h(end - modDifferenceStep(end, start, p0_2.h(step)));
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        return UnsignedKt.uintCompare(start, end) <= 0 ? end : p0_2.h(end + modDifferenceStep(start, end, p0_2.h(-step)));
    }

    public static final int modDifferenceStep(int a, int b, int modulus) {
        int remainderA = e1_2.e(a, modulus);
        int remainderB = e1_2.e(b, modulus);
        int comparison = UnsignedKt.uintCompare(remainderA, remainderB);
        int difference = p0_2.h(remainderA - remainderB);
        return comparison < 0 ? p0_2.h(difference + modulus) : difference;
    }
}
