package app.imagepipeline.decoder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Tells the decoder whether a bitmap config asks for a hardware bitmap (Android O and later), in
 * which case no pooled bitmap can be reused for the decode.
 */
@TargetApi(Build.VERSION_CODES.O)
public class PreverificationHelper {

    public boolean shouldUseHardwareBitmapConfig(Bitmap.Config config) {
        return config == Bitmap.Config.HARDWARE;
    }
}
