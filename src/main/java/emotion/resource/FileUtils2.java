/*
 * Small file-path helpers. One creates a directory on demand, one pulls the extension out of a
 * path, and two match an extension string against JPEG or PNG names.
 */
package emotion.resource;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class FileUtils2 {
    public static String ensureDirectory(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, FileUtils2.class, "23");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        File file = new File(str);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the path is returned even when creation fails.
            // If a plain file already sits at the path, nothing is created.
            file.mkdirs();
        }
        return str;
    }

    public static String getExtension(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, FileUtils2.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (!TextUtils.isEmpty(str)) {
            int lastIndexOf = str.lastIndexOf('/');
            int lastIndexOf2 = str.lastIndexOf('.');
            // Only a dot after the last slash counts. "a/b.png" gives "png", "a.b/c" gives ""
            // because the dot at 1 precedes the slash at 3, and "file." gives "". When there is no
            // dot, -1 is not greater than -1.
            if (lastIndexOf2 > lastIndexOf) {
                return str.substring(lastIndexOf2 + 1);
            }
        }
        return "";
    }

    public static boolean isJpgFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, FileUtils2.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // The answer comes wholly from matchesAny against the two words jpg and jpeg.
        return com.velbeno.utility.TextUtils.matchesAny(str, "jpg", "jpeg");
    }

    public static boolean isPngFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, FileUtils2.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return com.velbeno.utility.TextUtils.matchesAny(str, "png");
    }
}
