// Stand-in for the audio engine's default recorder: no recording here; a start reports an error to the observer.
package recordengine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.audio.recorder.AudioRecordObserver;
import com.kuaishou.audio.recorder.IAudioRecordEngine;

import common.Prioritized;

public class DefaultAudioRecordEngine implements IAudioRecordEngine {

    /** Error code a start reports: the engine is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    @NonNull
    private final Prioritized host;
    @Nullable
    private String outputPath;

    public DefaultAudioRecordEngine(@NonNull Prioritized host, @Nullable String config, @Nullable Context context) {
        this.host = host;
    }

    @NonNull
    @Override
    public Prioritized getHost() {
        return host;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean startRecording(@NonNull RecordAudioFormat format, @NonNull AudioScene scene,
            @Nullable AudioRecordObserver observer) {
        if (observer != null) {
            observer.onAudioRecordError(ERROR_NOT_AVAILABLE);
        }
        return false;
    }

    @Override
    public boolean stopRecording() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public int setParameters(String parameters) {
        return ERROR_NOT_AVAILABLE;
    }

    @Override
    public int setMuted(boolean muted) {
        return ERROR_NOT_AVAILABLE;
    }

    @Override
    public void inputAudioData(byte[] data, int length, int sampleRate, int channels, long timestampMs) {
    }

    @Override
    public void setEarMonitorEnabled(boolean enabled) {
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
    }

    @Override
    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    @Override
    public void setAudioEffect(boolean enabled, int effectType, int level) {
    }
}
