// Stand-in for the in-app notification SDK's engine: keeps the data source and per-business configs;
// a notification is shown only when its business is registered and the filter lets it through: its
// banner lies over the top of the page in front for its business's duration.
package inappengine;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwai.inapplib.core.utils.ActivityContext;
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
    private final Handler main = new Handler(Looper.getMainLooper());

    private InAppManager() {
    }

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, DataSourcePair dataSource) {
        this.application = application;
        this.dataSource = dataSource;
        // the SDK follows the pages of the process (the application the activities report to)
        ActivityContext.getInstance().init((Application) application.getApplicationContext());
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

    /**
     * Shows the notification's banner over the top of the page in front (on the main thread), and
     * takes it away after its business's duration; nothing when no page is in front or buildView
     * gives no view.
     */
    public void enqueue(InAppNotification notification) {
        main.post(() -> {
            Activity page = ActivityContext.getInstance().getCurrentActivity();
            View banner = page == null || page.isFinishing() ? null : buildView(notification);
            if (banner == null) {
                return;
            }
            ViewGroup window = (ViewGroup) page.getWindow().getDecorView();
            window.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            main.postDelayed(() -> window.removeView(banner), getConfig(notification.getBizType()).duration);
        });
    }
}
