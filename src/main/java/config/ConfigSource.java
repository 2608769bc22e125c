package config;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Holds the latest customer-service configuration. It starts with the defaults of an empty
 * ConfigData; each update is replayed to current and later subscribers. It is the message
 * center's config manager too (one registry entry, cast under both names).
 */
public class ConfigSource extends center.MessageCenterConfigManager implements csconfig.ConfigSource {

    private final BehaviorSubject<CustomerServiceConfigResponse.ConfigData> configs =
            BehaviorSubject.createDefault(new CustomerServiceConfigResponse.ConfigData());

    /** Emits the current configuration and every later update. */
    @NonNull
    public Subject<CustomerServiceConfigResponse.ConfigData> getConfigsSubject() {
        return configs;
    }

    /** Emits the current configuration once. */
    @NonNull
    public Observable<CustomerServiceConfigResponse.ConfigData> getConfigs() {
        return configs.take(1);
    }

    /** A new login drops the previous user's configuration: the defaults apply until an update. */
    @Override
    public void onLogin() {
        super.onLogin();
        configs.onNext(new CustomerServiceConfigResponse.ConfigData());
    }

    @NonNull
    public CustomerServiceConfigResponse.ConfigData getCurrent() {
        return configs.getValue();
    }

    public void update(@NonNull CustomerServiceConfigResponse.ConfigData data) {
        configs.onNext(data);
    }
}
