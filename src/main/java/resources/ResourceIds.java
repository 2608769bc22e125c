/*
 * Names the view ids of the face-verify loading page laid out by
 * LayoutResources.zoloz_layout_loading_page. dtf_icon_back and dtf_btn_back are separate views.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** View ids of the face-verify loading page. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int dtf_fragment_content = R.id.dtf_fragment_content;
    public static final int dtf_icon_back = R.id.dtf_icon_back;
    public static final int dtf_btn_back = R.id.dtf_btn_back;
    public static final int layout_url_bar_progress = R.id.layout_url_bar_progress;
}
