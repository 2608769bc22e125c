/*
 * Exposes the generated R.id view ids of the common application list and indicator as constants of
 * this package, each read straight from the resource class.
 */
package app.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int id_common_application_list_icon = R.id.id_common_application_list_icon;
    public static final int id_common_application_list_more = R.id.id_common_application_list_more;
    public static final int id_common_application_list_title = R.id.id_common_application_list_title;
    public static final int id_common_indicator = R.id.id_common_indicator;
    public static final int id_common_indicator_frame = R.id.id_common_indicator_frame;

    /**
     * Holds only constants, so the private constructor keeps it from being instantiated.
     */
    private ViewIds() {
    }
}
