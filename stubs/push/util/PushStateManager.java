// Stand-in for the vendor (HeyTap) push SDK's state holder: remembers, for this process, whether the push notification channel was created.
package push.util;

public final class PushStateManager {

    private static final PushStateManager INSTANCE = new PushStateManager();

    private volatile boolean channelCreated;

    private PushStateManager() {
    }

    public static PushStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isChannelCreated() {
        return channelCreated;
    }

    /** Keeps the last outcome, so a failed attempt is tried again. */
    public void setChannelCreated(boolean created) {
        channelCreated = created;
    }
}
