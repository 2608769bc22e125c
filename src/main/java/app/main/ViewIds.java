/*
 * Each constant holds the R.id value of the same name, so the screens of this package can look
 * views up through one class. If a view id is renamed or removed in the resources, the matching
 * field here stops compiling and must change with it.
 */
package app.main;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int BUBBLE_ANCHOR = R.id.BUBBLE_ANCHOR;
    public static final int BUBBLE_CONTAINER = R.id.BUBBLE_CONTAINER;
    public static final int tabRedDotText = R.id.tabRedDotText;
    public static final int tabLottie = R.id.tabLottie;
    public static final int container = R.id.container;
    public static final int new_static_tab_icon = R.id.new_static_tab_icon;
    public static final int tab_red_dot = R.id.tab_red_dot;
    public static final int bottom_line = R.id.bottom_line;
    public static final int G = R.id.G;
    public static final int h = R.id.h;
    public static final int U = R.id.U;
    public static final int k = R.id.k;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int actionArea = R.id.actionArea;
    public static final int timelineText = R.id.timelineText;
    public static final int buttonText = R.id.buttonText;
    public static final int button = R.id.button;
    public static final int headerText = R.id.headerText;
    public static final int iconImage = R.id.iconImage;
    public static final int closeButton = R.id.closeButton;
    public static final int addButton = R.id.addButton;
    public static final int title = R.id.title;
    public static final int titleLayout = R.id.titleLayout;
    /**
     * itemLayout, itemCount and itemTitle come in four numbered sets, 1 to 4. A screen that fills
     * them by position has exactly four slots, and a fifth slot needs three new ids both in the
     * resources and here.
     */
    public static final int itemLayout1 = R.id.itemLayout1;
    public static final int itemCount1 = R.id.itemCount1;
    public static final int itemTitle1 = R.id.itemTitle1;
    public static final int itemLayout2 = R.id.itemLayout2;
    public static final int itemCount2 = R.id.itemCount2;
    public static final int itemTitle2 = R.id.itemTitle2;
    public static final int itemLayout3 = R.id.itemLayout3;
    public static final int itemCount3 = R.id.itemCount3;
    public static final int itemTitle3 = R.id.itemTitle3;
    public static final int itemLayout4 = R.id.itemLayout4;
    public static final int itemCount4 = R.id.itemCount4;
    public static final int itemTitle4 = R.id.itemTitle4;
    public static final int contentLayout = R.id.contentLayout;
    public static final int loginTipTitle = R.id.loginTipTitle;
    public static final int loginTipDesc = R.id.loginTipDesc;
    public static final int loginClickArea = R.id.loginClickArea;
    /**
     * navItem, navItemCount and navItemTitle repeat the same four-slot pattern under separate ids,
     * so they don't collide with the item ids above.
     */
    public static final int navItem1 = R.id.navItem1;
    public static final int navItemCount1 = R.id.navItemCount1;
    public static final int navItemTitle1 = R.id.navItemTitle1;
    public static final int navItem2 = R.id.navItem2;
    public static final int navItemCount2 = R.id.navItemCount2;
    public static final int navItemTitle2 = R.id.navItemTitle2;
    public static final int navItem3 = R.id.navItem3;
    public static final int navItemCount3 = R.id.navItemCount3;
    public static final int navItemTitle3 = R.id.navItemTitle3;
    public static final int navItem4 = R.id.navItem4;
    public static final int navItemCount4 = R.id.navItemCount4;
    public static final int navItemTitle4 = R.id.navItemTitle4;
    public static final int resourceTitle = R.id.resourceTitle;
    public static final int resourceButton = R.id.resourceButton;

    /**
     * The only constructor is private, so the class carries constants and is never instantiated
     * from outside.
     */
    private ViewIds() {
    }
}
