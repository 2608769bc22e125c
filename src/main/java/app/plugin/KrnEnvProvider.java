package app.plugin;

import app.config9.MerchantAppConfig;

import com.kuaishou.krn.configs.KrnConfig;

import io.reactivex.Observable;

/** The JS engine and the environment name the KRN runtime is set up with. */
public final class KrnEnvProvider {

    public static final String ENV_TEST = "test";
    public static final String ENV_PRODUCTION = "production";

    /** No V8 engine library ships with this build, so preparing it reports "not ready". */
    private static final KrnConfig.Engine ENGINE = preload -> Observable.just(Boolean.FALSE);

    private KrnEnvProvider() {
    }

    public static KrnConfig.Engine getEngine() {
        return ENGINE;
    }

    public static String getEnv() {
        return MerchantAppConfig.isTestEnvironment() ? ENV_TEST : ENV_PRODUCTION;
    }
}
