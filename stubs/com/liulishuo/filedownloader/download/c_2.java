// File-downloader library (outside code): a download task, under the name the callers use.
package com.liulishuo.filedownloader.download;

public class c_2 {
    private final String url;

    public c_2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
