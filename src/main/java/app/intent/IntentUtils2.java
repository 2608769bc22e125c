package app.intent;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Intent extras read safely: a malformed parcel or a missing intent yields the default. */
public final class IntentUtils2 {

    private IntentUtils2() {
    }

    public static int getIntExtra(@Nullable Intent intent, String name, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
