/*
 * Holds three fixed string ids and three top-bar string ids taken from the generated R class. The
 * fixed ones are set in a static block, so they are not compile-time constants and callers read
 * them at run time.
 */
package app.krn3;

public final class StringResIds {
    public static final int firstResId;
    public static final int secondResId;
    public static final int thirdResId;
    public static final int top_bar_title = com.kuaishou.merchantshop.R.string.krn_top_bar_title;
    public static final int top_bar_right_text = com.kuaishou.merchantshop.R.string.krn_top_bar_right_text;
    public static final int top_bar_subtitle = com.kuaishou.merchantshop.R.string.krn_top_bar_subtitle;

    static {
        firstResId = 2131105080;
        secondResId = 2131105081;
        thirdResId = 2131105082;
    }
}
