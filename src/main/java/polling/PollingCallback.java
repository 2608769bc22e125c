package polling;

import com.kuaishou.merchant.core.model.NotificationData;

/**
 * Result of one poll of the notification data, as the notification service takes it: the widgets'
 * polling listener with the new data as a success and a stop as a failure.
 */
public interface PollingCallback extends pollingcallback.PollingCallback {

    void onSuccess(NotificationData notificationData);

    void onFailure(String errorMsg);

    @Override
    default void onDataUpdated(NotificationData data) {
        onSuccess(data);
    }

    @Override
    default void onStopped(String reason) {
        onFailure(reason);
    }
}
