// File-downloader library (outside code): an event passed from a download task to its listeners.
package com.liulishuo.filedownloader.event;

public class IDownloadEvent {
    protected final String id;

    public IDownloadEvent(final String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
