package passportconfig;

import androidx.annotation.NonNull;

import app.config9.MerchantAppConfig;
import params.ParamsProcessor;
import app.velvara.VelvaraConfig;

/**
 * Network settings of one account system of the shop (main or sub account): subclasses name the
 * service id and the host its requests go to.
 */
public abstract class VelvaraInitConfig implements VelvaraConfig {

    /** Service id of the account system. */
    @NonNull
    public abstract String getServiceId();

    /** Host of the account system's requests. */
    @NonNull
    public abstract String getHost();

    @Override
    public String getAppId() {
        return getServiceId();
    }

    @Override
    public String getAppKey() {
        return MerchantAppConfig.getServiceKey();
    }

    @Override
    public boolean isDebug() {
        return MerchantAppConfig.isDebugBuild();
    }

    @Override
    public ParamsProcessor getLogger() {
        return null;
    }

    /** "test" in test environments, else "online". */
    @Override
    public String getEnvironment() {
        return MerchantAppConfig.isTestEnvironment() ? "test" : "online";
    }
}
