/*
 * Holds the settings for one frame-fetch request: the editor project, whether frames come from the
 * project or a file, uniform or I-frame selection, how many frames, the batch limit, the target
 * size and a timeout.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import androidx.annotation.NonNull;

import com.kwai.video.clipkit.frameextraction.framesource.Size;
import com.kwai.video.minecraft.model.EditorSdk2V2;

public class FEXFetchFrameConfig {
    @NonNull
    public final EditorSdk2V2.VideoEditorProject videoEditorProject;
    /**
     * These field defaults (file mode, uniform strategy, 5 per batch) are overwritten by the only
     * constructor, which assigns every field.
     */
    public int fetchMode = FEXFetchFrameConfig.FetchFrameMode_File;
    public int fetchStrategy = FetchFrameStrategy_Uniform;
    public int frameNum = 0;
    public int maxBatchNum = 5;
    @NonNull
    public final Size targetSize;
    public long timeOut = 0;
    // 取帧方式，项目内/文件
    public static final int FetchFrameMode_Project = 1;
    public static final int FetchFrameMode_File = 0;
    // 取帧策略，均匀/I帧
    public static final int FetchFrameStrategy_Uniform = 0;
    public static final int FetchFrameStrategy_IFrame = 1;

    public FEXFetchFrameConfig(@NonNull EditorSdk2V2.VideoEditorProject videoEditorProject, int fetchMode, int fetchStrategy, int frameNum, int maxBatchNum, @NonNull Size targetSize, long timeOut) {
        this.videoEditorProject = videoEditorProject;
        this.fetchMode = fetchMode;
        this.fetchStrategy = fetchStrategy;
        this.frameNum = frameNum;
        this.maxBatchNum = maxBatchNum;
        this.targetSize = targetSize;
        this.timeOut = timeOut;
    }
}
