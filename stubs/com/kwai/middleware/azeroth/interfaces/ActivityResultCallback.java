// Azeroth middleware (outside code): callback for a result that comes back from a started activity.
package com.kwai.middleware.azeroth.interfaces;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface ActivityResultCallback {

    /** Called with the result of the activity started for this callback; ignores it by default. */
    default void onActivityCallback(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** Something (usually a headless fragment) that starts an activity and reports its result. */
    interface Handler {
        void launchForResult(Intent intent, int requestCode, ActivityResultCallback callback);
    }
}
