/*
 * Gathers string resource ids under names the screens can use. Each field holds the R.string id of
 * the identical name.
 */
package app.res;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class StringIds {
    public static final int search_default_hint = R.string.search_default_hint;
    /**
     * The cs_guide fields list content_b before content_a; the order here does not change the ids.
     */
    public static final int cs_guide_content_b = R.string.cs_guide_content_b;
    public static final int cs_guide_content_a = R.string.cs_guide_content_a;
    public static final int cs_guide_title = R.string.cs_guide_title;
    public static final int cs_guide_positive = R.string.cs_guide_positive;
    public static final int cs_guide_negative = R.string.cs_guide_negative;
    public static final int seller_home_page = R.string.seller_home_page;

    private StringIds() {
    }
}
