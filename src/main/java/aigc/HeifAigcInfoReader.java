/*
 * Reads the AIGC string of HEIF-family images from their container metadata. The stream is fetched
 * only to confirm the input is readable; HeifImageDecoder parses the ImageInput itself. Null comes
 * back when there is no stream or when parsing produces no decoder.
 */
package aigc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.video.ksheifdec.HeifImageDecoder;

import java.io.InputStream;

import image.ImageInput;

public class HeifAigcInfoReader implements AigcInfoReader {
    @Nullable
    @Override
    public String readAigcInfo(@NonNull ImageInput imageInput) {
        InputStream inputStream = imageInput.getInputStream();
        if (inputStream == null) {
            return null;
        }

        HeifImageDecoder heifImageDecoder = HeifImageDecoder.parseHeifImageMetadata(imageInput);
        if (heifImageDecoder != null) {
            return heifImageDecoder.getAIGC();
        }

        return null;
    }

    public static HeifAigcInfoReader getInstance() {
        return HeifAigcInfoReader.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final HeifAigcInfoReader INSTANCE = new HeifAigcInfoReader();

        public static HeifAigcInfoReader getInstance() {
            return HeifAigcInfoReader.SingletonHolder.INSTANCE;
        }
    }
}
