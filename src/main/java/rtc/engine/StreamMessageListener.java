/*
 * Accepts stream message byte buffers through a plain variant and a 512 variant.
 */
package rtc.engine;

import androidx.annotation.NonNull;

public interface StreamMessageListener {
    void onStreamMessage(@NonNull byte[] buffer);

    void onStreamMessageWith512(@NonNull byte[] buffer);
}
