package app.im.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM settings of one sub-business: retry limits, sampling ratios and session rules. Until the
 * server's client config is applied, each setting has its default.
 */
public final class ImConfig {
    private static final Map<String, ImConfig> INSTANCES = new ConcurrentHashMap<>();

    /** Failed sends are retried for at most one day. */
    private volatile long retryExpireSeconds = 24L * 60L * 60L;
    /** A failed send is retried at most three times. */
    private volatile int maxRetryCount = 3;
    private volatile boolean keepDeletedSession;
    /** Share of conversation-sync events that are reported. */
    private volatile float conversationSyncSampleRatio = 0.01f;
    /** Conversations are validated against the server at most once an hour (milliseconds). */
    private volatile long conversationValidateInterval = 60L * 60L * 1000L;

    private ImConfig() {
    }

    /** The settings of the main business. */
    public static ImConfig getInstance() {
        return getInstance("");
    }

    public static ImConfig getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        ImConfig config = INSTANCES.get(key);
        if (config == null) {
            ImConfig created = new ImConfig();
            config = INSTANCES.putIfAbsent(key, created);
            if (config == null) {
                config = created;
            }
        }
        return config;
    }

    public static ImConfig get(String subBiz) {
        return getInstance(subBiz);
    }

    public long getRetryExpireSeconds() {
        return retryExpireSeconds;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int count) {
        maxRetryCount = count;
    }

    public boolean keepDeletedSession() {
        return keepDeletedSession;
    }

    public float getConversationSyncSampleRatio() {
        return conversationSyncSampleRatio;
    }

    public long getConversationValidateInterval() {
        return conversationValidateInterval;
    }

    /** Takes over the retry limit the server's client config sets, when it sets one. */
    public void updateClientConfig(com.kuaishou.im.cloud.config.nano.ImClientConfig.ClientConfig config) {
        if (config != null && config.autoRetryMaxTimes > 0) {
            setMaxRetryCount(config.autoRetryMaxTimes);
        }
    }
}
