package app.component;

import com.kuaishou.merchantshop.R;

/** View-tag key under which a list item view keeps its component. */
public final class ComponentTags {
    public static final int component = R.id.tag_component;

    private ComponentTags() {
    }
}
