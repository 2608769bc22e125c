// Stand-in for the media player library's download manager: keeps its listeners; it downloads nothing here.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.Requirements;

import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadManager {

    /** Told about changes of the manager and its downloads; every method is optional. */
    public interface Listener {

        default void onInitialized(DownloadManager downloadManager) {}
    }

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
