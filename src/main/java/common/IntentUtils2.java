package common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Null-safe reads of intent extras. A missing intent, a missing key or an extra that cannot be
 * read (for example one whose class was removed) gives null instead of an exception.
 */
public class IntentUtils2 {

    private static final String TAG = "IntentUtils2";

    protected IntentUtils2() {
    }

    /** The extra under the key, whatever its type. */
    @Nullable
    public static Object getExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            Bundle extras = intent.getExtras();
            return extras != null ? extras.get(key) : null;
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable extra " + key, e);
            return null;
        }
    }

    /** The extra under the key when it is a list, else null. */
    @Nullable
    public static List<?> getExtraList(@Nullable Intent intent, String key) {
        Object value = getExtra(intent, key);
        return value instanceof List ? (List<?>) value : null;
    }

    /** The serializable extra under the key, cast to the type the caller expects. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializableExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return (T) intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable extra " + key, e);
            return null;
        }
    }
}
