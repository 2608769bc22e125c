package com.kuaishou.krn.network.download;

import java.io.File;

/** Progress and outcome of one bundle download. */
public interface KrnDownloadListener {
    void start();

    void progress(long currentSize, long totalSize);

    void completed(File file);

    void error(Throwable throwable);

    void canceled();
}
