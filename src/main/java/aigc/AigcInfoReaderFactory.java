/*
 * Picks the AIGC metadata reader for a decoded image format, or returns null when the feature
 * switch is off or the format is KPG. Formats are matched by instance identity: PNG and the two
 * HEIF-family formats get their own readers, and any other format falls back to EXIF reading.
 */
package aigc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imageformat.ImageFormat;
import com.kwai.video.ksheifdec.HeifImageFormat;
import com.kwai.video.ksheifdec.KpgImageFormat;
import com.velbeno.image.ImageManager;

import com.facebook.imageformat.DefaultImageFormats;

public class AigcInfoReaderFactory {
    @Nullable
    public static AigcInfoReader getReaderFor(@NonNull ImageFormat imageFormat) {
        if (!ImageManager.isAigcInfoEnabled()) {
            return null;
        }

        if (imageFormat == KpgImageFormat.KPG) {
            return null;
        }

        if (imageFormat == DefaultImageFormats.PNG) {
            return PngAigcInfoReader.getInstance();
        } else if ((imageFormat == DefaultImageFormats.HEIF) || (imageFormat == HeifImageFormat.KVIF)) {
            return HeifAigcInfoReader.getInstance();
        } else {
            return DefaultAigcInfoReader.getInstance();
        }
    }
}
