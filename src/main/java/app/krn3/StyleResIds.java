/*
 * Holds one style resource id, assigned once when the class initializes.
 */
package app.krn3;

public final class StyleResIds {
    public static final int primaryResId;

    static {
        primaryResId = 2131821948;
    }
}
