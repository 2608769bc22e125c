// Message-center service of the merchant message library: the system-notification settings, read from and uploaded to the server through MessageApi.
package merchantmessage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonObject;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.notification.model.NotificationConfigResponse;
import com.kuaishou.merchant.message.notification.model.UploadNotificationConfigResult;

import app.registry.ProviderRegistry;
import io.reactivex.Observable;
import merchant.message.api.MessageApi;
import notification.SystemNotifyService;

public class MerchantMessageService implements SystemNotifyService {
    /** The platform the config is asked for: Android. */
    private static final int PLATFORM_ANDROID = 1;

    private volatile NotificationConfigResponse.NotificationConfig cachedConfig;

    @NonNull
    @Override
    public Observable<NotificationConfigResponse.NotificationConfig> getNotificationConfig(boolean force) {
        NotificationConfigResponse.NotificationConfig cached = cachedConfig;
        if (!force && cached != null) {
            return Observable.just(cached);
        }
        return api().getNotifyConfig(PLATFORM_ANDROID)
                .filter(wrapper -> wrapper.data != null && wrapper.data.mData != null)
                .map(wrapper -> wrapper.data.mData)
                .doOnNext(config -> cachedConfig = config);
    }

    @NonNull
    @Override
    public Observable<UploadNotificationConfigResult.Result> uploadNotificationConfig() {
        Context context = App.Companion.getInstance().getApplication();
        boolean enabled = context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
        JsonObject body = new JsonObject();
        body.addProperty("platform", PLATFORM_ANDROID);
        body.addProperty("systemNotify", enabled);
        return api().uploadNotifyConfig(body.toString())
                .filter(wrapper -> wrapper.data != null && wrapper.data.mData != null)
                .map(wrapper -> wrapper.data.mData);
    }

    private static MessageApi api() {
        return ProviderRegistry.getProvider(1785634953);
    }
}
