// Stand-in for the activity-result helper library's callback: gets the result of a started activity.
package result;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Something that can start an activity and hand its result to a callback. */
    interface ActivityResultLauncher {
        void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback callback);
    }
}
