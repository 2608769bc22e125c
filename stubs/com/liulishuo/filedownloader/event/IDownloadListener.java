// File-downloader library (outside code): receives the events a dispatcher hands on.
package com.liulishuo.filedownloader.event;

public abstract class IDownloadListener {
    /** Returns true when the event was consumed. */
    public abstract boolean callback(IDownloadEvent event);
}
