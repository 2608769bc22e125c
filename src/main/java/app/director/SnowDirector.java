/*
 * Controls a director's playback. A caller selects a mix mode and a source, starts and pauses
 * output, and can change rate and volume or read position and frame count. Typed data callbacks
 * can be attached and detached at any time, and release ends the director.
 */
package app.director;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.director.model.SnowDirectorConstants;

import app.director.data.DataCallback;

public interface SnowDirector {

    void release();

    void setMixMode(SnowDirectorConstants.DirectorMixMode mixMode);

    /**
     * 设置源
     */
    void setSource(@Nullable DirectorSource directorSource);

    /**
     * 数据监听
     */
    <T> void addDataListener(@NonNull DataCallback<T> callback);
    <T> void removeDataListener(@NonNull DataCallback<T> callback);

    void start();

    void pause();


    /**
     * 倍速播放
     */
    int setPlaybackRate(int pos);

    int getCurrentPosition();

    /**
     * 调整音量
     */
    int adjustVolume(boolean isForward);

    int getFrameCount();
}
