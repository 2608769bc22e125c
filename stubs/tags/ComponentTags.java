// Stand-in for the dynamic-page container's view-tag keys: resource ids used with View.setTag(int, Object).
package tags;

import com.kuaishou.merchantshop.R;

public final class ComponentTags {
    /** Instance id of the component a popup view belongs to. */
    public static final int TAG_INSTANCE_ID = R.id.component_tag_instance_id;
    /** Adapter position a recycler view scrolls back to. */
    public static final int RECOVER_POSITION = R.id.component_tag_recover_position;
    /** The root recycler view a nested one belongs to. */
    public static final int rootRecyclerTag = R.id.component_tag_root_recycler;
    /** Id of the troubleshooting floating view. */
    public static final int troubleShootingFloatingId = R.id.component_troubleshooting_floating;

    private ComponentTags() {
    }
}
