package notification;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.notification.model.NotificationConfigResponse;
import com.kuaishou.merchant.message.notification.model.UploadNotificationConfigResult;

import io.reactivex.Observable;

/** The server side of the system-notification settings: read the config, upload the device's. */
public interface SystemNotifyService {

    /** The notification config; force skips any cached copy. */
    @NonNull
    Observable<NotificationConfigResponse.NotificationConfig> getNotificationConfig(boolean force);

    /** Uploads the device's current notification settings. */
    @NonNull
    Observable<UploadNotificationConfigResult.Result> uploadNotificationConfig();
}
