package com.kwai.video.clipkit.frameextraction.framework;

/**
 * Frame key; two keys with the same path and pos share one cache key, whatever their other fields.
 */
public class FEXBaseFrameKey {

    /**
     *  Frame 路径
     */
    public String path = "unknown";

    /**
     *  Frame 时间戳
     */
    public long pos = -1;

    /**
     *  Frame 帧序号
     */
    public int frameIndex = -1;

    /**
     *  Frame 取帧预定的进度在项目中的位置
     */
    public double projectPos = -1;

    /**
     * Frame 取帧预定的进度
     */
    public float progress = -1;

    /**
     * 是否是图片
     */
    public boolean isPic = false;

    public long asset_id = 0;

    /**
     * For example, path "a.mp4" and pos 1000 give "a.mp4_1000".
     */
    public String getCacheKey(){
        return path + "_" + pos;
    }

}
