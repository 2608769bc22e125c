/*
 * Maps six drawable ids to the names the screens use.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class DrawableIds {
    /**
     * These two keep their resource names; the four below are renamed to camel case.
     */
    public static final int ic_selected = R.drawable.ic_selected;
    public static final int bg_last_item = R.drawable.bg_last_item;
    /**
     * These form two pairs of alternatives: logged-out and logged-in backgrounds, then sub-account
     * and owner tag backgrounds.
     */
    public static final int loggedOutBackground = R.drawable.logged_out_background;
    public static final int loggedInBackground = R.drawable.logged_in_background;
    public static final int subAccountTagBackground = R.drawable.sub_account_tag_background;
    public static final int ownerTagBackground = R.drawable.owner_tag_background;

    private DrawableIds() {
    }
}
