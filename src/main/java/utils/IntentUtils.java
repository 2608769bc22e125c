package utils;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** Intent reads that never throw: a bad or foreign extra yields null. */
public final class IntentUtils {

    private IntentUtils() {
    }

    @Nullable
    public static Serializable getSerializableExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getSerializableExtra(key);
        } catch (Exception e) {
            return null;
        }
    }
}
