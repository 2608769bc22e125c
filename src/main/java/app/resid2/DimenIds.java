/*
 * One public int constant, inlined as a compile-time constant wherever it is read.
 */
package app.resid2;

public final class DimenIds {

    public static final int dimenIdMain = 2131165590;
}
