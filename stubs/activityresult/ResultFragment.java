// Stand-in for the shared activity-result helper: headless fragment that receives the results.
package activityresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import router2.ActivityResultCallback2;

public class ResultFragment extends Fragment {
    private final SparseArray<ActivityResultCallback2> callbacks = new SparseArray<>();

    @SuppressWarnings("deprecation")
    void start(Intent intent, int requestCode, ActivityResultCallback2 callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback2 callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
        // One fragment serves one start; it leaves once its result is handed over.
        if (callbacks.size() == 0 && isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
