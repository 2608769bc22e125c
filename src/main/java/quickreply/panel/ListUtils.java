/*
 * Wraps two objects in an immutable list built by ImmutableListUtils from a two-element array.
 */
package quickreply.panel;

import app.quickreply.associate.ImmutableListUtils;

import java.util.List;

public final class ListUtils {
    public static List listOf(Object item1, Object item2) {
        return ImmutableListUtils.immutableListOf(new Object[]{item1, item2});
    }
}
