/*
 * Every reader gives null in three cases alike: a null intent, a missing key, and a
 * RuntimeException during the read, so callers cannot tell which happened; get only forwards to
 * getExtra.
 */
package util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Reads intent extras without failing on a null intent or on extras that cannot be unparceled.
 */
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

    public static Serializable getSerializableExtra(@Nullable Intent intent, String key) {
        try {
            return intent == null ? null : intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Any extra by key, or null. */
    @SuppressWarnings("deprecation")
    public static Object getExtra(@Nullable Intent intent, String key) {
        try {
            Bundle extras = intent == null ? null : intent.getExtras();
            // The Bundle holds values of any type, so the result is the raw object and the caller
            // must cast it.
            return extras == null ? null : extras.get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Object get(@Nullable Intent intent, String key) {
        return getExtra(intent, key);
    }
}
