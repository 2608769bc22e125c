/*
 * Declares how download events are handled or passed on, and how download listeners are attached
 * to and detached from a string tag.
 */
package app.download.callback;

import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

/**
 * 事件分发器
 */

public interface DownloadDispatcher {
    /**
     * 处理事件
     */
    boolean handleEvent(IDownloadEvent event);

    /**
     * Unlike handleEvent, returns nothing to the caller.
     */
    void dispatchEvent(IDownloadEvent event);

    boolean bindListener(String tag, IDownloadListener downloadListener);

    boolean unbindListener(String tag, IDownloadListener downloadListener);

}
