package urlcodec;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;

public final class UrlCodec {

    private UrlCodec() {
    }

    /**
     * True for a web link (http or https), which the app opens in its own web container rather
     * than through a scheme intent, as SchemeIntentHelper.openWebOrScheme does. Null gives false.
     */
    public static boolean isPlatformUri(@Nullable Uri uri) {
        return uri != null && SchemeIntentHelper.isWebScheme(uri.getScheme());
    }
}
