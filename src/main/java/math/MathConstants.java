/*
 * Tolerances derived from machine epsilon, Math.ulp(1.0) = 2^-52: its square root is 2^-26, its
 * fourth root 2^-13, and their reciprocals are 2^26 and 2^13. Fields initialize top to bottom, so
 * each may use those above it.
 */
package math;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class MathConstants {
    @JvmField
    public static final double EPSILON = Math.ulp(1.0d);
    @JvmField
    public static final double SQRT_EPSILON = Math.sqrt(EPSILON);
    @JvmField
    public static final double FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);
    @NotNull
    public static final MathConstants INSTANCE = new MathConstants();
    @JvmField
    public static final double INV_FOURTH_ROOT_EPSILON = (1.0d / FOURTH_ROOT_EPSILON);
    @JvmField
    public static final double INV_SQRT_EPSILON = (1.0d / SQRT_EPSILON);
    @JvmField
    public static final double LN2 = Math.log(2.0d);
}
