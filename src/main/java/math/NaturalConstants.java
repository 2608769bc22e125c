/*
 * Double literals for e and pi, inlined by callers as compile-time constants.
 */
package math;

public final class NaturalConstants extends MathUtils2 {
    public static final double E = 2.718281828459045d;
    public static final double PI = 3.141592653589793d;
}
