// Customer-service config source contract: the registered provider publishes the merchant's chat configuration.
package csconfig;

import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;

import io.reactivex.Observable;

public interface ConfigSource {

    /** The current configuration, fetched when needed. */
    Observable<CustomerServiceConfigResponse.ConfigData> getConfigs();

    /** Every configuration change, starting with the current one. */
    Observable<CustomerServiceConfigResponse.ConfigData> getConfigsSubject();
}
