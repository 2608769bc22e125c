// Outside code (the image-filter library's file helpers): whether a media path can be opened, as a
// content:// URI through the context's resolver or as a file path.
package org.wysaid.myUtils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isFileExists(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("content://")) {
            if (context == null) {
                return false;
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r")) {
                return fd != null;
            } catch (Exception e) {
                return false;
            }
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
            if (path == null) {
                return false;
            }
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}
