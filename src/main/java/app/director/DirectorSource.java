/*
 * Supplies a director with what it composites: a mix mode built from size, frame rate and
 * partition count, the current track, the effect list, an output buffer that may be null, a pixel
 * buffer and a ready flag. The effects are returned as a CopyOnWriteArrayList, so callers can
 * iterate while effects change.
 */
package app.director;

import androidx.annotation.Nullable;

import com.kuaishou.director.model.SnowDirectorConstants;

import app.director.DirectorEffect;
import app.director.DirectorTrack;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public interface DirectorSource {

    /**
     * 新建合成模式
     */
    SnowDirectorConstants.DirectorMixMode createMixMode(String eutils, int width, int height, int frameRate, int terminalPartitionNum);

    /**
     * 获取当前Track
     */
    @Nullable
    DirectorTrack getCurrentTrack();

    /**
     * 获取当前Effects
     */
    CopyOnWriteArrayList<DirectorEffect> getEffects();

    /**
     * 获取合成数据，可能为空
     */
    @Nullable
    ByteBuffer getOutputBuffer();

    /**
     * 返回像素数组引用
     */
    ByteBuffer getPixelBuffer();

    boolean isReady();
}
