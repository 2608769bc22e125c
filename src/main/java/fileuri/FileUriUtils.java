/*
 * Turns a File into a Uri. On Android N and above it uses FileProvider with packageName as the
 * authority. Below N, or when FileProvider throws, it builds a file-scheme Uri with Uri.fromFile,
 * and returns Uri.EMPTY if even that fails.
 */
package fileuri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import device.DeviceNameUtil;

public class FileUriUtils {

    public static Uri getFileUri(@NonNull Context context, @NonNull File file, String packageName) {
        Object o = PatchProxy.applyThreeRefs(context, file, packageName, null, FileUriUtils.class, "1");
        if (o != PatchProxyResult.class) {
            return (Uri) o;
        }
        if (DeviceNameUtil.isAtLeast(Build.VERSION_CODES.N)) {
            try {
                // getUriForFile throws when the authority has no matching provider or the file
                // lies outside its configured paths.
                return FileProvider.getUriForFile(context, packageName, file);
            } catch (Throwable t) {
                // fall back to a plain file uri
                return getFileUriLegacy(file);
            }
        } else {
            return getFileUriLegacy(file);
        }
    }

    public static Uri getFileUriLegacy(@NonNull File file) {
        Object o = PatchProxy.applyOneRefs(file, null, FileUriUtils.class, "2");
        if (o != PatchProxyResult.class) {
            return (Uri) o;
        }
        try {
            return Uri.fromFile(file);
        } catch (Throwable throwable) {
            // ignore any exception.
        }
        // Reached only after fromFile threw, so callers get Uri.EMPTY rather than null.
        return Uri.EMPTY;
    }
}
