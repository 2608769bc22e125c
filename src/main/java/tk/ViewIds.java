package tk;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int view_big_promotion = R.id.view_big_promotion;
    public static final int big_promotion_gif_view = R.id.big_promotion_gif_view;
    public static final int main_menu = R.id.main_menu;

    private ViewIds() {
    }
}
