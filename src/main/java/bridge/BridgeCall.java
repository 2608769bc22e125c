package bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Profile of one bridge call from a web or RN page: who called what, where the bridge was found,
 * how long finding and invoking took, and the error it ended with (null on success).
 */
public class BridgeCall {

    /** Where the bridge implementation was found. */
    public enum FindFrom {
        CACHE("cache"),
        REGISTRY("registry"),
        LAZY_INIT("lazyInit"),
        NOT_FOUND("notFound");

        private final String key;

        FindFrom(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private final String bizId;
    private final String namespace;
    private final String bridgeName;
    private final String pageSource;
    private long findCost;
    private long invokeCost;
    @NonNull
    private FindFrom findFrom = FindFrom.NOT_FOUND;
    @Nullable
    private Throwable error;

    public BridgeCall(String bizId, String namespace, String bridgeName, String pageSource) {
        this.bizId = bizId;
        this.namespace = namespace;
        this.bridgeName = bridgeName;
        this.pageSource = pageSource;
    }

    public String getBizId() {
        return bizId;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getPageSource() {
        return pageSource;
    }

    /** Milliseconds spent finding the bridge. */
    public long getFindCost() {
        return findCost;
    }

    /** Milliseconds spent invoking the bridge. */
    public long getInvokeCost() {
        return invokeCost;
    }

    @NonNull
    public FindFrom getFindFrom() {
        return findFrom;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    public void setError(@Nullable Throwable error) {
        this.error = error;
    }
}
