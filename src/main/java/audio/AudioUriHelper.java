package audio;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/** Checks a voice message's resource uri before it is fetched for playback. */
public final class AudioUriHelper {

    private static final String TAG = "AudioUriHelper";

    private AudioUriHelper() {
    }

    /** The parsed uri, or null (logged) when the message carries none. */
    @Nullable
    public static Uri handle(@Nullable String uploadUri) {
        if (TextUtils.isEmpty(uploadUri)) {
            Log.w(TAG, "voice message without resource uri");
            return null;
        }
        return Uri.parse(uploadUri);
    }
}
