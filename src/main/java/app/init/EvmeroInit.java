/*
 * Assembles an EvmeroInitConfig, hands it to EventLogger.init and then reports each later activity
 * creation to the logger through markLaunched(). Host list, device id, OAID source and debug mode
 * are resolved from ConfigPlugin and MerchantAppConfig while the config is built. ServiceRegistry
 * must already return a ConfigPlugin for the id used here, because isAgreed() is called on it
 * during building.
 */
package app.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.kwai.evmero.interfaces.EvmeroInitConfig;
import com.kwai.robust.PatchProxy;

import app.account.ConfigPlugin;
import app.config9.MerchantAppConfig;
import app.service2.ServiceRegistry;
import app.evmero.api.ExtraParamProvider;
import app.evmero.api.Logger2;
import report.model.ReportRecord;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Starts the Evmero SDK at app startup and records in a static flag that this has run.
 */
public class EvmeroInit {
    /**
     * Set only by initEvmero and never reset here; as a plain static, not volatile, readers on
     * other threads need other synchronization to see the update.
     */
    public static boolean initialized = false;
    /**
     * Calling this again builds a fresh config, calls init again and registers a second lifecycle
     * callback, so markLaunched() would then run twice per activity creation.
     */
    public static void initEvmero(Application application) {
        // A hook that handles the call skips all SDK setup, leaving initialized false and no
        // lifecycle callback registered.
        if (PatchProxy.applyVoidOneRefs(application, (Object) null, EvmeroInit.class, "1")) {
            return;
        }
        List<String> defaultHosts = Arrays.asList("ulog-sdk.log-a.example", "ulog-sdk.log-b.example");
        // isAgreed() is read once while building: true picks the one-host list, false the two
        // defaultHosts, and a later change in agreement leaves this config as it is. getOaid is
        // passed as a method reference, so it runs whenever the SDK asks for the OAID rather than
        // here. Silent and auto modes are both switched off.
        EvmeroInitConfig
                evmeroConfig =
                EvmeroInitConfig
                        .builder(application)
                        .setIuid("")
                        .setChannel("0")
                        .setPlatform(1)
                        .setEnableTrace(false)
                        .setHosts(
                                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()
                                        ? Arrays.asList("zt-log.staging.example")
                                        : defaultHosts)
                        .setDeviceId(MerchantAppConfig.getDeviceIdentifier(application))
                        .setOaidProvider(MerchantAppConfig::getOaid) // 传OAID
                        .setExtraParamProvider(new ExtraParamProvider() {
                            @Override
                            public Map<String, String> getExtraParams() {
                                return null;
                            }

                            @Override
                            public ReportRecord getSessionInfo() {
                                return null;
                            }
                        })
                        .setLogger(new Logger2() {
                            @Override
                            public void logThrowable(Throwable throwable) {
                                PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1");
                            }

                            @Override
                            public void log(String tag, String s) {
                            }
                        })
                        .setDebugMode(MerchantAppConfig.isTestEnvironment()) // 设置是否为调试环境

                        .setEnableSilent(false)
                        .setEnableAuto(false)
                        .build();
        // initialized becomes true only after init() returns without throwing.
        com.kwai.evmero.EventLogger.get().init(application, evmeroConfig);
        initialized = true;
        // Registered after init, so activities created before this point do not trigger
        // markLaunched(). markLaunched() runs on every activity creation, and other lifecycle
        // events are ignored.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A hook that handles this call skips markLaunched() for that activity only.
                if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, getClass(), "1")) {
                    return;
                }
                com.kwai.evmero.EventLogger.get().markLaunched();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
