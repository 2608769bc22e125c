/*
 * Declares an audio recording engine. An observer, output path, parameter string, denoise setting
 * and mode flags configure it, prepare() takes sample rate, format and scene, and start,
 * setPaused, setMute, writeBuffer and release drive it.
 */
package app.audio2;

import androidx.annotation.NonNull;

import com.kuaishou.audio.recorder.AudioRecordObserver;
import com.kuaishou.audio.recorder.IAudioRecordEngine;

public interface AudioRecordEngine
{
    public void setObserver(@NonNull AudioRecordObserver observer);

    public void start();

    public void setOutputPath(String path);

    public int getBufferSize(int sampleRate);

    public int setParameter(String params);

    public void setDenoise(boolean enabled);

    public void setEnabled(boolean enabled, int mode, int flags);

    public void setPaused(boolean paused);

    /**
     * prepare, setParameter and setMute return an int whose meaning the interface leaves to
     * implementations.
     */
    public int prepare(int sampleRate, @NonNull IAudioRecordEngine.RecordAudioFormat format, @NonNull IAudioRecordEngine.AudioScene scene);

    public int setMute(boolean mute);

    public void release();

    /**
     * Only the slice of data from offset for length bytes is passed, along with its channel count
     * and timestamp.
     */
    public void writeBuffer(byte[] data, int offset, int length, int channels, long timestamp);
}
