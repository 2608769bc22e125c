package resource;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int biz_misc_merchant_fragment_dynamic_lab_container_view = R.id.biz_misc_merchant_fragment_dynamic_lab_container_view;
    public static final int content_view = R.id.content_view;
    public static final int placeholder_view = R.id.placeholder_view;
    public static final int topAdd_guide_view = R.id.topAdd_guide_view;

    private ViewIds() {
    }
}
