// Stand-in for the camera engine's audio capture factory: it builds the engine's audio controller
// for the given sample rate and channel count.
package cameracontrol;

import android.content.Context;

import com.kwai.camerasdk.audioCapture.AudioController;

public final class AudioControllerFactory {
    private AudioControllerFactory() {
    }

    public static AudioController create(Context context, int sampleRate, int channelCount) {
        return new AudioController(context, sampleRate, channelCount);
    }
}
