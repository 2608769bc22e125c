/*
 * Holds a static no-op fallback for StringListCallback that ignores its list.
 */
package elvoto;

import java.util.ArrayList;

public final class CallbackDefaults {

    public static void notifyList(StringListCallback _this, ArrayList data) {
    }
}
