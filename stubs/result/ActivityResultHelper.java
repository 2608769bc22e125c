// Activity result helper of the router library: starts an activity and hands its result to a callback instead of onActivityResult.
package result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

import router2.ActivityResultCallback2;

public final class ActivityResultHelper {

    private static final String FRAGMENT_TAG = "activity_result_helper";
    private static final AtomicInteger sNextRequestCode = new AtomicInteger(0x3A00);

    private ActivityResultHelper() {
    }

    /**
     * Starts {@code intent}; the callback gets the result. Activities that deliver results to
     * callbacks themselves are used directly; other FragmentActivities get a headless fragment.
     */
    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent,
                                              @NonNull ActivityResultCallback2 callback, @Nullable Bundle options) {
        int requestCode = sNextRequestCode.getAndIncrement() & 0xFFFF;
        if (activity instanceof ActivityResultCallback2.ActivityResultLauncher) {
            ((ActivityResultCallback2.ActivityResultLauncher) activity).startActivityForCallback(intent, requestCode, callback);
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            fragment.start(intent, requestCode, callback, options);
            return;
        }
        activity.startActivityForResult(intent, requestCode, options);
    }

    /** Headless fragment that receives the result and passes it on. */
    public static class ResultFragment extends Fragment {
        private final android.util.SparseArray<ActivityResultCallback2> mCallbacks = new android.util.SparseArray<>();

        @SuppressWarnings("deprecation")
        void start(Intent intent, int requestCode, ActivityResultCallback2 callback, @Nullable Bundle options) {
            mCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode, options);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ActivityResultCallback2 callback = mCallbacks.get(requestCode);
            if (callback != null) {
                mCallbacks.remove(requestCode);
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
