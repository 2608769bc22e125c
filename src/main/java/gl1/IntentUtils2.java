/*
 * Two static readers share one pattern: a null intent returns null at once, and the read itself
 * runs inside a try that turns any RuntimeException into null.
 */
package gl1;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** Intent extras read safely: a missing intent or an extra that cannot be unparceled yields null. */
public final class IntentUtils2 {

    private IntentUtils2() {
    }

    @Nullable
    public static String getStringExtra(@Nullable Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        // Reading an extra unparcels the intent's extras bundle, which can throw a
        // RuntimeException on malformed data; callers see that the same as a missing extra.
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    public static Parcelable getParcelableExtra(@Nullable Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getParcelableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
