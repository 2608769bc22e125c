/*
 * Reads a media file's EXIF date-time tag and turns it into epoch milliseconds. It falls back to
 * the caller's modification time when the file can't be opened, when the tag is missing or empty,
 * or when the text doesn't parse. Failures are logged rather than thrown.
 */
package app.media2;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import util.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class ExifDateReader {
    /**
     * Matches EXIF's colon-separated date followed by a 24-hour time, and is shared by every call.
     */
    public static SimpleDateFormat dateFormat = DateUtils.createDateFormat("yyyy:MM:dd HH:mm:ss");

    // Returns the EXIF capture time of the file, or the given fallback time when it can't be read.
    public static long readDateTimeMillis(long mediaModifyTime, String mediaPath) {
        Object apply;
        if (PatchProxy.isSupport(ExifDateReader.class) && (apply = PatchProxy.applyTwoRefs(Long.valueOf(mediaModifyTime), mediaPath, null, ExifDateReader.class, "1")) != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // Stays null when the constructor throws IOException, which is logged, so the fallback
        // time is returned just below.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(mediaPath);
        } catch (IOException exp) {
            Log.l(exp);
        }
        if (exifInterface == null) {
            return mediaModifyTime;
        }
        String exifDateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        if (!TextUtils.isEmpty(exifDateTime)) {
            try {
                return dateFormat.parse(exifDateTime).getTime();
            } catch (ParseException exp2) {
                Log.l(exp2);
            }
        }
        return mediaModifyTime;
    }

}
