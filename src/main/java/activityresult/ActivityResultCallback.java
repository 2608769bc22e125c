package activityresult;

import android.content.Intent;

/**
 * Receives the result of an activity started for a result; one of the router's result callbacks.
 */
public interface ActivityResultCallback extends router2.ActivityResultCallback2 {

    @Override
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
