package app.intentextras;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Intent extras read safely: a malformed parcel or a missing intent yields the default. */
public final class IntentExtras {

    private IntentExtras() {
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
}
