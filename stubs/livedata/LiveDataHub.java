// Stand-in for the live-room data hub: would warm the live-stream data before marketing pages ask for it; nothing to preload here.
package livedata;

public final class LiveDataHub {

    private static final LiveDataHub INSTANCE = new LiveDataHub();

    private volatile boolean preloaded;

    private LiveDataHub() {
    }

    public static LiveDataHub getInstance() {
        return INSTANCE;
    }

    /** Marks the hub warmed; no live service is available, so no data is fetched. */
    public void preload() {
        preloaded = true;
    }

    public boolean isPreloaded() {
        return preloaded;
    }
}
