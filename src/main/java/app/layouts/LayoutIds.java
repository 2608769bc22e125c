/*
 * Holds sixteen layout resource ids as constants, layoutId1 to layoutId16, each copied from the
 * R.layout field whose name ends in the same number, so layoutId7 is R.layout.layout_id7. The
 * values are read from R when this class is initialized.
 */
package app.layouts;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int layoutId1 = R.layout.layout_id1;
    public static final int layoutId2 = R.layout.layout_id2;
    public static final int layoutId3 = R.layout.layout_id3;
    public static final int layoutId4 = R.layout.layout_id4;
    public static final int layoutId5 = R.layout.layout_id5;
    public static final int layoutId6 = R.layout.layout_id6;
    public static final int layoutId7 = R.layout.layout_id7;
    public static final int layoutId8 = R.layout.layout_id8;
    public static final int layoutId9 = R.layout.layout_id9;
    public static final int layoutId10 = R.layout.layout_id10;
    public static final int layoutId11 = R.layout.layout_id11;
    public static final int layoutId12 = R.layout.layout_id12;
    public static final int layoutId13 = R.layout.layout_id13;
    public static final int layoutId14 = R.layout.layout_id14;
    public static final int layoutId15 = R.layout.layout_id15;
    public static final int layoutId16 = R.layout.layout_id16;

    /**
     * Private so the holder is never instantiated; only its static constants are used.
     */
    private LayoutIds() {
    }
}
