/*
 * A single public int constant named id, fixed at compile time.
 */
package app.resid;

public final class ResIdSingle {
    public static final int id = 2131105280;
}
