package app.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;
import result.ActivityResultCallback;

/**
 * Starts an activity for a result and hands the result to a callback, through an invisible
 * fragment added to the calling activity (which must be a FragmentActivity).
 */
public final class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";
    /** The request code the callers' callbacks check for (0x16f). */
    private static final int REQUEST_CODE = 0x16f;

    private ActivityResultHelper() {
    }

    public static void startForResult(Activity activity, Intent intent, ActivityResultCallback callback,
            Consumer<Throwable> onError) {
        try {
            if (!(activity instanceof FragmentActivity)) {
                throw new IllegalArgumentException("startForResult needs a FragmentActivity");
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        } catch (Exception e) {
            if (onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                    // the error handler failed too
                }
            }
        }
    }

    /** Starts the intent once added and removes itself when the result arrives. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        ActivityResultCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
                intent = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
                callback = null;
            }
            FragmentManager fm = getParentFragmentManager();
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
        }
    }
}
