/*
 * Holds two dimension resource ids, assigned once at class initialization.
 */
package app.krn3;

public final class DimenResIds {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2131362739;
        secondResId = 2131363838;
    }
}
