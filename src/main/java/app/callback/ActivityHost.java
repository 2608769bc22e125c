/*
 * Callbacks through which an activity's host receives lifecycle events, step and progress updates,
 * busy-state changes, and forwarded activity and permission results.
 */
package app.callback;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface ActivityHost {

    void onStart();

    void onStop();

    void onFinish();

    void onStep(final int step);

    void onProgress(final int current);

    void setBusy(final boolean show);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onRequestPermissionsResult(final int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults);

}
