/*
 * Exposes division and remainder for int and long. Each method passes both arguments, in order, to
 * a static helper of BaseVerifyHolder and returns the helper's result unchanged, so no work
 * happens here.
 */
package math;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;

import app.verify.view.BaseVerifyHolder;

public final class UnsignedMathKt {
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    @SinceKotlin(version = "1.5")
    public static final int divideUInt(int dividend, int divisor) {
        // No divisor check happens here, so a zero divisor is handled, or not, entirely by the
        // helper.
        return BaseVerifyHolder.uintDivide(dividend, divisor);
    }

    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    @SinceKotlin(version = "1.5")
    public static final long divideULong(long dividend, long divisor) {
        return BaseVerifyHolder.ulongDivide(dividend, divisor);
    }

    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    @SinceKotlin(version = "1.5")
    public static final int remainderUInt(int dividend, int divisor) {
        return BaseVerifyHolder.uintRemainder(dividend, divisor);
    }

    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    @SinceKotlin(version = "1.5")
    public static final long remainderULong(long dividend, long divisor) {
        return BaseVerifyHolder.ulongRemainder(dividend, divisor);
    }
}
