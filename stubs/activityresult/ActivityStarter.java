// Stand-in for the shared activity-result starter: starts an activity for a result and hands the result to a callback.
package activityresult;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Consumer;

/** Starts an activity for a result through {@link ActivityResultHelper}. */
public final class ActivityStarter {
    private ActivityStarter() {}

    /** The callback gets the result; a start that fails goes to {@code onError}. */
    public static void startForResult(@Nullable Activity activity, @NonNull Intent intent,
            @NonNull ActivityResultCallback callback, @Nullable Consumer<Throwable> onError) {
        ActivityResultHelper.startForResult(activity, intent, callback::onActivityResult, onError);
    }
}
