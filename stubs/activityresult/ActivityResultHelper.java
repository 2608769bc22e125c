// Stand-in for the shared activity-result helper: starts an activity and hands its result to a callback.
package activityresult;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.function.Consumer;

import router2.ActivityResultCallback2;

public final class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";
    /**
     * Every start uses this one request code (0x16f), which is the code the callers' callbacks
     * check for; each start has its own headless fragment, so pending starts don't mix.
     */
    public static final int REQUEST_CODE = 0x16f;
    private static int sNextTag = 0;

    private ActivityResultHelper() {
    }

    /**
     * Starts the intent; the callback gets the result. A start that fails (no activity found,
     * no host for results) goes to onError when given.
     */
    @SuppressWarnings("deprecation")
    public static void startForResult(@Nullable Activity activity, @NonNull Intent intent,
            @NonNull ActivityResultCallback2 callback, @Nullable Consumer<Throwable> onError) {
        try {
            if (activity == null) {
                throw new IllegalStateException("no activity to start from");
            }
            if (activity instanceof ActivityResultCallback2.ActivityResultLauncher) {
                ((ActivityResultCallback2.ActivityResultLauncher) activity).startActivityForCallback(intent, REQUEST_CODE, callback);
            } else if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                ResultFragment fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, TAG + nextTag()).commitNow();
                fragment.start(intent, REQUEST_CODE, callback);
            } else {
                throw new IllegalStateException("activity cannot deliver results: " + activity);
            }
        } catch (RuntimeException e) {
            if (onError != null) {
                onError.accept(e);
            }
        }
    }

    public static void startActivityForResult(@Nullable Activity activity, @NonNull Intent intent,
            @NonNull ActivityResultCallback2 callback, @Nullable Consumer<Throwable> onError) {
        startForResult(activity, intent, callback, onError);
    }

    public static void startActivityForResult(@Nullable Activity activity, @NonNull Intent intent,
            @NonNull ActivityResultCallback2 callback) {
        startForResult(activity, intent, callback, null);
    }

    private static synchronized int nextTag() {
        return ++sNextTag;
    }
}
