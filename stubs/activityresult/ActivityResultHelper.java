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
    private static int sNextRequestCode = 0x3a00;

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
            int requestCode = nextRequestCode();
            if (activity instanceof ActivityResultCallback2.ActivityResultLauncher) {
                ((ActivityResultCallback2.ActivityResultLauncher) activity).startActivityForCallback(intent, requestCode, callback);
            } else if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new ResultFragment();
                    manager.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.start(intent, requestCode, callback);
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

    private static synchronized int nextRequestCode() {
        sNextRequestCode = sNextRequestCode >= 0xffff ? 0x3a00 : sNextRequestCode + 1;
        return sNextRequestCode;
    }
}
