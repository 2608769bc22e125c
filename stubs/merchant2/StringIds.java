// Stand-in for the shared resource id table: resource ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/** Strings of saving media and list load errors. */
public final class StringIds {
    private StringIds() {
    }

    public static final int SAVE_FAILURE = R.string.media_save_failure;
    public static final int SAVE_SUCCESS = R.string.media_save_success;
    public static final int load_failed = R.string.list_load_failed;
    public static final int network_unavailable = R.string.network_unavailable;
}
