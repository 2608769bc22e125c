// Stand-in for the in-app notification SDK's manager: queues notices per business; no notice window here, so each leaves the queue unshown.
package inapp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kwai.inapplib.model.InAppEvent;
import com.kwai.inapplib.model.InAppNotification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import inappcallback.InAppEventHandler;
import inappcallback.InAppFilter;
import inappcallback.InAppRenderer;

public final class InAppManager {

    private static final InAppManager INSTANCE = new InAppManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();

    private static final class Registration {
        @Nullable
        final InAppRenderer renderer;
        @Nullable
        final InAppFilter filter;
        @Nullable
        final InAppEventHandler handler;

        Registration(@Nullable InAppRenderer renderer, @Nullable InAppFilter filter, @Nullable InAppEventHandler handler) {
            this.renderer = renderer;
            this.filter = filter;
            this.handler = handler;
        }
    }

    private InAppManager() {
    }

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    /** Sets how notices of the business are drawn, filtered and reported. */
    public void register(String bizType, @Nullable InAppRenderer renderer, @Nullable InAppFilter filter,
            @Nullable InAppEventHandler handler) {
        registrations.put(bizType, new Registration(renderer, filter, handler));
    }

    public void unregister(String bizType) {
        registrations.remove(bizType);
    }

    /**
     * Queues the notice. Its business's filter may drop it; otherwise its handler is told IN_QUEUE
     * now and, on the main thread, OUT_QUEUE and END_NOTICE.
     */
    public void enqueue(InAppNotification notification) {
        if (notification == null) {
            return;
        }
        String bizType = notification.getBizType();
        Registration registration = bizType == null ? null : registrations.get(bizType);
        if (registration == null) {
            return;
        }
        if (registration.filter != null && !registration.filter.accept(notification)) {
            return;
        }
        InAppEventHandler handler = registration.handler;
        if (handler == null) {
            return;
        }
        handler.onEvent(new InAppEvent(InAppEvent.Event.IN_QUEUE, notification));
        main.post(() -> {
            handler.onEvent(new InAppEvent(InAppEvent.Event.OUT_QUEUE, notification));
            handler.onEvent(new InAppEvent(InAppEvent.Event.END_NOTICE, notification));
        });
    }
}
