package com.kwai.video.clipkit.frameextraction.framework;

/**
 * Keeps the results of one kind of frame extraction task by frame key: whether a frame already has
 * a usable result (0 none, otherwise its level), adding a frame's result and reading it back.
 */
public interface FEXResultHandler<KeyType, ResultType> {
    int isResultAvailable(KeyType key);

    void addSingleFrameResult(KeyType key, ResultType result);

    ResultType getResult(KeyType key);
}
