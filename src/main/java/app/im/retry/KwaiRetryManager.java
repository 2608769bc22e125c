package app.im.retry;

/** The IM SDK's name for the retry manager of one sub-business; the work is done by {@link ImRetryManager}. */
public final class KwaiRetryManager {
    private KwaiRetryManager() {
    }

    public static ImRetryManager getInstance(String subBiz) {
        return ImRetryManager.getInstance(subBiz);
    }
}
