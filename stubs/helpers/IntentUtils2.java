// Outside code (the utility library's intent helpers): extra reads that never throw.
package helpers;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

public final class IntentUtils2 {
    private IntentUtils2() {
    }

    @Nullable
    public static Serializable getSerializableExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    public static String getStringExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
