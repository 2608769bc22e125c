package polling;

import com.kuaishou.merchant.core.model.NotificationData;

/** Result of one poll of the notification data. */
public interface PollingCallback {

    void onSuccess(NotificationData notificationData);

    void onFailure(String errorMsg);
}
