/*
 * Holds four int icon ids fixed in a static initializer and two placeholder ids that both take the
 * same placeholder drawable.
 */
package app.resources2;

public final class BadgeResIds {

    public static final int ICON_ONE;
    public static final int ICON_TWO;
    public static final int ICON_THREE;
    public static final int ICON_FOUR;
    /** Shown while the token dialog's pictures load. */
    public static final int GALLERY_PLACEHOLDER = com.kuaishou.merchantshop.R.drawable.placeholder;
    /**
     * Resolves to the same drawable as GALLERY_PLACEHOLDER.
     */
    public static final int PICTURE_PLACEHOLDER = com.kuaishou.merchantshop.R.drawable.placeholder;

    static {
        ICON_ONE = 2131231056;
        ICON_TWO = 2131231623;
        ICON_THREE = 2131231830;
        ICON_FOUR = 2131231878;
    }
}
