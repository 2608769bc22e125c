// Stand-in for the image library's view-tag keys: resource ids used with View.setTag(int, Object).
package tags;

import com.kuaishou.merchantshop.R;

public final class ViewTags {
    /** Load state of an image view: "valid" once its final image is set, "error" on failure. */
    public static final int loadStateKey = R.id.view_tag_load_state;

    private ViewTags() {
    }
}
