/*
 * One public int constant, inlined as a compile-time constant wherever it is read.
 */
package app.resid2;

public final class LayoutIds {

    public static final int layoutIdMain = 2130903046;
}
