package uiutil;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Reads intent extras without failing on a null intent or extras that cannot be unparceled. */
public final class IntentUtils2 {
    private IntentUtils2() {
    }

    public static Object getExtra(@Nullable Intent intent, String key) {
        return util.IntentUtils2.getExtra(intent, key);
    }
}
