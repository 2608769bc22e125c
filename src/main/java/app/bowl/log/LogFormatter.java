/*
 * Builds a log line by prefixing the message with its tag, unless a patch hook returns a result
 * first.
 */
package app.bowl.log;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class LogFormatter {
    public static String formatMessage(String tag, String message) {
        Object apply = PatchProxy.applyTwoRefs(tag, message, null, LogFormatter.class, "1");
        if (apply != PatchProxyResult.class) return (String) apply;
        // An empty tag gives back the bare message; tag "net" with message "ok" gives "[net]-ok".
        return TextUtils.isEmpty(tag) ? message : "[" + tag + "]-" + message;
    }
}
