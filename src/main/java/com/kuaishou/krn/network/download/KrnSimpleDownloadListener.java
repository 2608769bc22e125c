/*
 * Empty KrnDownloadListener: each callback it implements does nothing, so a subclass overrides
 * only the events it needs.
 */
package com.kuaishou.krn.network.download;

import java.io.File;

public class KrnSimpleDownloadListener implements KrnDownloadListener {
    @Override
    public void start() {

    }

    @Override
    public void completed(File file) {
    }

    @Override
    public void error(Throwable throwable) {

    }

    @Override
    public void canceled() {

    }

    @Override
    public void progress(long currentSize, long totalSize) {

    }
}
