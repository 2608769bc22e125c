package com.kwai.video.clipkit.frameextraction.framework;

/**
 * Decides whether a frame fetched for another request is good enough to be reused as this
 * request's frame (size, alignment and so on).
 */
public interface FEXFrameInfoReuseStrategy {
    boolean shouldReuse(FEXFrameInfo frameInfo);
}
