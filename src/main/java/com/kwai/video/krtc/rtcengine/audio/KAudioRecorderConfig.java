package com.kwai.video.krtc.rtcengine.audio;

/** The choices a KAudioRecorder is made and started with. */
public final class KAudioRecorderConfig {

    private KAudioRecorderConfig() {
    }

    /** What the recording hands out: raw PCM or AAC. */
    public enum RecordAudioFormat {
        PCM,
        AAC
    }

    /**
     * Which recorder does the work: AudioRecorder reads PCM with AudioRecord and encodes it
     * itself; MediaRecorder leaves capture and encoding to the platform's MediaRecorder.
     */
    public enum KAudioProcessorType {
        AudioRecorder,
        MediaRecorder
    }
}
