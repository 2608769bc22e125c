/*
 * Extracts an AIGC JSON object from an image's EXIF UserComment tag. readAigcInfo opens EXIF on
 * the input stream, reads the tag through MediaStoreStatControl's access check, and hands the text
 * to parseAigcFromComment; the PNG reader also calls this class as its fallback. Each failure path
 * logs a warning and yields null.
 */
package aigc;

import android.media.ExifInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbeno.image.common.log.Log;

import java.io.InputStream;

import app.galvito.AlbumStateHolder;
import app.galvito.MediaStoreStatControl;
import image.ImageInput;

public class DefaultAigcInfoReader implements AigcInfoReader {
    public static final String TAG = "DefaultAigcInfoReader";
    public static final String AIGC_KEY = "AIGC";
    public static final String VIDEO_TYPE = "video";
    public static final String SDK_NAME = "kwaiimageSDK";

    /**
     * Parses the comment as a JSON object and re-serializes the value stored under "AIGC"; for
     * example {"AIGC":{"a":1},"b":2} yields {"a":1}. Text that is not JSON, a root that is not an
     * object, or an AIGC value that is not an object makes Gson throw, and the catch returns null.
     */
    @Nullable
    public static String parseAigcFromComment(@NonNull String userComment) {
        try {
            JsonObject jsonObject = JsonParser.parseString(userComment).getAsJsonObject();
            String result = null;
            if (jsonObject.has(AIGC_KEY)) {
                JsonElement jsonElement = jsonObject.get(AIGC_KEY).getAsJsonObject();
                if (jsonElement != null) {
                    result = jsonElement.toString();
                }
            }
            return result;
        } catch (Exception e) {
            Log.warn(TAG, "getAigcInfo by parsing user comment json failed : " + e.getMessage());
            return null;
        }
    }

    @Nullable
    @Override
    public String readAigcInfo(@NonNull ImageInput imageInput) {
        InputStream inputStream = imageInput.getInputStream();
        if (inputStream == null) {
            return null;
        }

        // The android.media.ExifInterface constructor that takes an InputStream exists only from
        // API 24, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }

        try {
            String exifUserComment = null;
            ExifInterface exif = new ExifInterface(inputStream);
            // The tag is read through MediaStoreStatControl rather than from exif directly; the
            // returned holder reports whether access was allowed, and a denied read is logged and
            // treated as having no comment.
            AlbumStateHolder<String> accessResult = MediaStoreStatControl.INSTANCE
                    .readString2(VIDEO_TYPE, SDK_NAME, null, exif, "UserComment");
            String userComment;
            if (accessResult.isAccessible()) {
                userComment = accessResult.getValue();
            } else {
                Log.warn(TAG, "getAigcInfo by reading EXIF failed, cause: AlbumControl permission denied!");
                userComment = null;
            }
            if (userComment != null) {
                exifUserComment = parseAigcFromComment(userComment);
            }

            return exifUserComment;
        } catch (Exception e) {
            Log.warn(TAG, "getAigcInfo by reading EXIF failed, cause: " + e.getMessage());
            return null;
        }
    }

    public static DefaultAigcInfoReader getInstance() {
        return DefaultAigcInfoReader.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final DefaultAigcInfoReader INSTANCE = new DefaultAigcInfoReader();

        public static DefaultAigcInfoReader getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
