/*
 * Each method checks for a null intent first, then reads the extra inside a try. A
 * RuntimeException thrown while the extras are read then becomes the fallback, and nothing is kept
 * between calls.
 */
package extras;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Intent extras read safely: a malformed parcel or a missing intent yields the default. */
public final class IntentUtils2 {

    private IntentUtils2() {
    }

    public static boolean getBooleanExtra(@Nullable Intent intent, String name, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getStringExtra(@Nullable Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            // Null comes back both when the name is absent and when the read fails.
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
