/*
 * Resolves a file name to a MIME type from the text after its last dot. The extension is
 * lowercased and looked up in MimeTypeLookup, and EXTRA_MIME_TYPES is consulted only when that
 * lookup returns null; isVideoMimeType checks only the "video/" prefix.
 */
package media.mime;

import com.facebook.common.internal.ImmutableMap;
import com.facebook.infer.annotation.Nullsafe;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class MimeTypes {
    public static final Map<String, String> EXTRA_MIME_TYPES = ImmutableMap.of(
            "mkv", "video/x-matroska",
            "glb", "model/gltf-binary");

    public static boolean isVideoMimeType(@Nullable String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static @Nullable String getMimeType(String fileName) {
        String extension = getFileExtension(fileName);
        if (extension == null) {
            return null;
        }
        // Locale.US keeps the lowercasing independent of the device locale, so "MKV" always
        // becomes "mkv".
        extension = extension.toLowerCase(Locale.US);

        String mimeType = MimeTypeLookup.getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = EXTRA_MIME_TYPES.get(extension);
        }
        return mimeType;
    }

    public static @Nullable String getFileExtension(String filename) {
        int dotIndex = filename.lastIndexOf('.');
        // A missing dot or a trailing dot gives null: "clip." yields null, while ".mkv" yields
        // "mkv".
        if (dotIndex >= 0 && dotIndex != filename.length() - 1) {
            return filename.substring(dotIndex + 1);
        }
        return null;
    }
}
