package com.kwai.video.clipkit.frameextraction.framework;

/**
 * Gets the outcome of a frame extraction task or service call: the result, or an error code and
 * message.
 */
public interface FEXGeneralResultListener<ResultType> {
    void onResult(ResultType result);

    void onError(int errorCode, String errorMsg);
}
