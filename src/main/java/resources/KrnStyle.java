/*
 * Maps the floating RN page's dialog theme and sixteen window animations, one for each pair of
 * entry side and exit side among bottom, top, left and right.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Styles of the floating RN page: the dialog theme and the window animations, named in-out. */
public final class KrnStyle {
    /**
     * Same resource as res.StyleRes.krn_floating_dialog.
     */
    public static final int floatingDialog = R.style.krn_floating_dialog;
    /**
     * Rows group by entry side. For example, animBottomTop enters from the bottom and exits to the
     * top, while animBottomBottom leaves by the side it came in.
     */
    public static final int animBottomBottom = R.style.krn_floating_anim_bottom_bottom;
    public static final int animBottomTop = R.style.krn_floating_anim_bottom_top;
    public static final int animBottomLeft = R.style.krn_floating_anim_bottom_left;
    public static final int animBottomRight = R.style.krn_floating_anim_bottom_right;
    public static final int animTopBottom = R.style.krn_floating_anim_top_bottom;
    public static final int animTopTop = R.style.krn_floating_anim_top_top;
    public static final int animTopLeft = R.style.krn_floating_anim_top_left;
    public static final int animTopRight = R.style.krn_floating_anim_top_right;
    public static final int animLeftBottom = R.style.krn_floating_anim_left_bottom;
    public static final int animLeftTop = R.style.krn_floating_anim_left_top;
    public static final int animLeftLeft = R.style.krn_floating_anim_left_left;
    public static final int animLeftRight = R.style.krn_floating_anim_left_right;
    /**
     * Adding a side means a new row of four and one more entry in each existing row, each backed
     * by a style of matching name.
     */
    public static final int animRightBottom = R.style.krn_floating_anim_right_bottom;
    public static final int animRightTop = R.style.krn_floating_anim_right_top;
    public static final int animRightLeft = R.style.krn_floating_anim_right_left;
    public static final int animRightRight = R.style.krn_floating_anim_right_right;

    private KrnStyle() {
    }
}
