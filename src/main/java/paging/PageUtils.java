package paging;

import android.text.TextUtils;

/**
 * Cursor helpers of the paged lists: the servers mark the last page with the cursor "no_more".
 */
public final class PageUtils {

    public static final String NO_MORE = "no_more";

    private PageUtils() {
    }

    /** True when the cursor names a further page: it is set and is not the "no_more" marker. */
    public static boolean hasMore(String cursor) {
        return !TextUtils.isEmpty(cursor) && !NO_MORE.equals(cursor);
    }
}
