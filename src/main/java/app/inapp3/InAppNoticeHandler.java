/*
 * Base for handlers that show in-app notifications, dismiss them by biz type and react to priority
 * changes, all marked for the main thread. Each handler publishes its events to the
 * BehaviorSubject passed to the constructor, which replays the latest event to new subscribers.
 */
package app.inapp3;

import androidx.annotation.MainThread;

import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppEvent;
import com.kwai.inapplib.model.InAppNotification;

import io.reactivex.subjects.BehaviorSubject;

public abstract class InAppNoticeHandler {
    public BehaviorSubject<InAppEvent> eventSubject;

    @MainThread
    public abstract void dismissByBizType(String bizType);

    @MainThread
    public abstract void onPriorityChanged(BizTypeConfig.PRIORITY priority);

    @MainThread
    public abstract void show(InAppNotification inAppNotification) throws Exception;

    public InAppNoticeHandler(BehaviorSubject<InAppEvent> eventSubject) {
        this.eventSubject = eventSubject;
    }
}
