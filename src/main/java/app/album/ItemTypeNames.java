/*
 * Maps an integer item type code to a fixed label: codes 1, 3, 4, 5 and 6 have their own names,
 * and every other code, 2 included, falls to "unknow".
 */
package app.album;

import org.jetbrains.annotations.NotNull;

public final class ItemTypeNames {
    @NotNull
    public static final String typeName(int type) {
        if (type == 1) {
            return "asset";
        }
        if (type == 3) {
            return "camera";
        }
        if (type == 4) {
            return "footer";
        }
        if (type == 5) {
            return "header";
        }
        if (type != 6) {
            return "unknow";
        }
        return "divider";
    }
}
