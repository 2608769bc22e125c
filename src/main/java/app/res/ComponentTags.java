package app.res;

import com.kuaishou.merchantshop.R;

/** View-tag keys of the component list: the bound component and its bind state. */
public final class ComponentTags {
    public static final int tag_component = R.id.tag_component;
    public static final int tag_component_state = R.id.tag_component_state;

    private ComponentTags() {
    }
}
