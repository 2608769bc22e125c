package utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.velbeno.download.DownloadManager;

import java.io.File;
import java.util.Locale;

/** Helpers for downloaded files: sizes for display, file kinds and shareable URIs. */
public final class DownloadUtils {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private DownloadUtils() {
    }

    /** Bytes as text with one decimal in the largest fitting unit, e.g. 1536 gives "1.5KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static boolean isApkFile(String fileName) {
        return fileName != null && fileName.toLowerCase(Locale.US).endsWith(".apk");
    }

    /** The MIME type that the file's extension maps to; any type when the extension is unknown. */
    public static String getMimeType(String fileName) {
        if (isApkFile(fileName)) {
            return APK_MIME_TYPE;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName == null ? "" : fileName.replace(' ', '_'));
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return type != null ? type : "*/*";
    }

    /** A content URI from the app's file provider that other apps may open, else a file URI. */
    public static Uri getFileUri(File file) {
        Context context = DownloadManager.getAppContext();
        if (context != null) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // The file lies outside the provider's paths.
            }
        }
        return Uri.fromFile(file);
    }
}
