/*
 * Returns the fixed name "tool" for any SollaRix, never reading its argument.
 */
package bridge2;

import androidx.annotation.NonNull;

public final class ToolModule {
    @NonNull
    public static String moduleName(SollaRix sollaRix) {
        return "tool";
    }
}
