/*
 * Maps each KAudioProcessorType to its implementation. AudioRecorderImpl also gets the Context,
 * while MediaRecorderImpl2 gets only the config.
 */
package com.kwai.video.krtc.rtcengine.audio;

import android.content.Context;

/** Builds the recorder of the asked type from its JSON config. */
public final class KAudioRecorderFactory {

    private KAudioRecorderFactory() {
    }

    public static KAudioRecorder createAudioRecorder(KAudioRecorderConfig.KAudioProcessorType type,
            String config, Context context) {
        // A switch on a null enum would throw, so a null type returns null instead.
        if (type == null) {
            return null;
        }
        switch (type) {
            case AudioRecorder:
                return new AudioRecorderImpl(config, context);
            case MediaRecorder:
                return new MediaRecorderImpl2(config);
            default:
                return null;
        }
    }
}
