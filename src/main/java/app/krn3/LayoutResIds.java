/*
 * Holds one fixed layout id and one fragment layout id taken from the generated R class.
 */
package app.krn3;

public final class LayoutResIds {
    public static final int primaryResId;
    public static final int krn_fragment_layout = com.kuaishou.merchantshop.R.layout.krn_fragment_layout;

    static {
        primaryResId = 2131231486;
    }
}
