package app.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int common_application_header_view = R.layout.common_application_header_view;
    public static final int common_application_indicator_view = R.layout.common_application_indicator_view;

    private LayoutIds() {
    }
}
