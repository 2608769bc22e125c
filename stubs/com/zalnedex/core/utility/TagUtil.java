// Stand-in for the script-view engine's image tag helper: the caller context its image requests carry.
package com.zalnedex.core.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TagUtil {
    public static final String PREFIX = "zalnedex";

    private TagUtil() {
    }

    /** The caller context of a script-view image request: the engine's prefix plus the page's tag. */
    @NonNull
    public static Object wrapTag(@Nullable String tag) {
        return tag == null || tag.isEmpty() ? PREFIX : PREFIX + ":" + tag;
    }
}
