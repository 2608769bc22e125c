/*
 * Two fixed int constants, named first and second, that differ by one.
 */
package app.resid;

public final class ResIdPair {
    public static final int firstId = 2131166901;
    public static final int secondId = 2131166902;
}
