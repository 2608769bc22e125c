// Resource ids of the coupon dialogs (outside code): the dialog layouts and the cell views they contain.
package tokenresources;

import com.kuaishou.merchantshop.R;

/** Layout and view ids of the coupon dialog styles. */
public final class DialogResourceIds {
    public static final int coupons_dialog_cover_layout = R.layout.coupons_dialog_cover_layout;
    public static final int coupons_dialog_big_head_layout = R.layout.coupons_dialog_big_head_layout;
    public static final int coupons_dialog_big_picture_layout = R.layout.coupons_dialog_big_picture_layout;
    public static final int coupons_dialog_gallery_layout = R.layout.coupons_dialog_gallery_layout;
    public static final int coupons_dialog_closable_layout = R.layout.coupons_dialog_closable_layout;
    public static final int coupons_dialog_tach_layout = R.layout.coupons_dialog_tach_layout;
    public static final int cell_1 = R.id.cell_1;
    public static final int cell_2 = R.id.cell_2;
    public static final int cell_3 = R.id.cell_3;
    public static final int cell_4 = R.id.cell_4;
    public static final int cell_5 = R.id.cell_5;
    public static final int cell_6 = R.id.cell_6;

    private DialogResourceIds() {}
}
