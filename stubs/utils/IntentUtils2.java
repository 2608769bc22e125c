// Stand-in for the shared intent helper library: null-safe reads of intent extras.
package utils;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

public final class IntentUtils2 {
    private IntentUtils2() {
    }

    public static String getStringExtra(@Nullable Intent intent, String key) {
        try {
            return intent == null ? null : intent.getStringExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int getIntExtra(@Nullable Intent intent, String key, int fallback) {
        try {
            return intent == null ? fallback : intent.getIntExtra(key, fallback);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static boolean getBooleanExtra(@Nullable Intent intent, String key, boolean fallback) {
        try {
            return intent == null ? fallback : intent.getBooleanExtra(key, fallback);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static Serializable getSerializableExtra(@Nullable Intent intent, String key) {
        try {
            return intent == null ? null : intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
