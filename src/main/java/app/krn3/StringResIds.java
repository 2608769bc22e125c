package app.krn3;

/**
 * Assigned in a static block, so these are not compile-time constants and callers read them.
 */
public final class StringResIds {
    public static final int firstResId;
    public static final int secondResId;
    public static final int thirdResId;

    static {
        firstResId = 2131105080;
        secondResId = 2131105081;
        thirdResId = 2131105082;
    }
}
