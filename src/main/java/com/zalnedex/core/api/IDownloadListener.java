package com.zalnedex.core.api;

/** Progress of a file download the dynamic-UI engine asked for. */
public interface IDownloadListener {
    void started();

    void completed();

    void canceled();

    void error(Throwable error);
}
