// Outside code (file helpers): the app's external files folder, without throwing.
package files;

import android.content.Context;

import java.io.File;

public final class FileHelper {
    private FileHelper() {
    }

    /** The external files folder of the type, or null when shared storage is unavailable. */
    public static File getExternalFilesDir(Context context, String type) {
        if (context == null) {
            return null;
        }
        try {
            return context.getExternalFilesDir(type == null || type.isEmpty() ? null : type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
