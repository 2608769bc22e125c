package app.res;

import com.kuaishou.merchantshop.R;

/** View-tag keys of the component list (the bound component and its bind state) and ids its items bind. */
public final class ComponentTags {
    public static final int tag_component = R.id.tag_component;
    public static final int tag_component_state = R.id.tag_component_state;
    /** The empty-state view inside a list item that stands for a page that failed to load. */
    public static final int empty_state_view = R.id.empty_state_view;

    private ComponentTags() {
    }
}
