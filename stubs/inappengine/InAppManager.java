// Stand-in for the in-app notification SDK's engine: keeps the data source and per-business configs;
// a notification is shown only when its business is registered and the filter lets it through.
package inappengine;

import android.app.Application;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppNotification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config5.DataSourcePair;

public final class InAppManager {
    private static final InAppManager INSTANCE = new InAppManager();

    private final Map<String, BizTypeConfig> configs = new ConcurrentHashMap<>();
    private final Map<String, Object> trackers = new ConcurrentHashMap<>();
    private volatile Application application;
    private volatile DataSourcePair dataSource;

    private InAppManager() {
    }

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, DataSourcePair dataSource) {
        this.application = application;
        this.dataSource = dataSource;
    }

    public void registerConfig(String bizType, BizTypeConfig config, Object tracker) {
        if (bizType == null) {
            return;
        }
        if (config != null) {
            configs.put(bizType, config);
        }
        if (tracker != null) {
            trackers.put(bizType, tracker);
        }
    }

    @Nullable
    public BizTypeConfig getConfig(String bizType) {
        return bizType == null ? null : configs.get(bizType);
    }

    /** The view for the notification, or null when it is not registered, filtered out or has no renderer. */
    @Nullable
    public View buildView(InAppNotification notification) {
        DataSourcePair source = dataSource;
        if (notification == null || source == null || getConfig(notification.getBizType()) == null) {
            return null;
        }
        if (source.getFirst() != null && !source.getFirst().filter(notification)) {
            return null;
        }
        return source.getSecond() == null ? null : source.getSecond().render(notification);
    }
}
