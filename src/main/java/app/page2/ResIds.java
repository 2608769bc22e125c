/*
 * Exposes the te_yoda_page_id view id from R as a constant.
 */
package app.page2;

public final class ResIds {
    public static final int layoutId = R.id.te_yoda_page_id;
}
