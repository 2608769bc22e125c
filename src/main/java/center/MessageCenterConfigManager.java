package center;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message center's configs of the signed-in user (entries by key). They are cleared on each
 * login and filled when the configs are fetched; without a reachable config service they stay
 * empty.
 */
public class MessageCenterConfigManager {

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private volatile boolean requested;

    /** A new login: the previous user's configs are dropped. */
    public void onLogin() {
        configs.clear();
        requested = false;
    }

    /** Asks for the configs of the signed-in user. */
    public void requestMessageCenterConfigs() {
        requested = true;
    }

    public boolean isRequested() {
        return requested;
    }

    public void putConfig(@NonNull String key, @NonNull String value) {
        configs.put(key, value);
    }

    @NonNull
    public Map<String, String> getConfigMap() {
        return Collections.unmodifiableMap(configs);
    }
}
