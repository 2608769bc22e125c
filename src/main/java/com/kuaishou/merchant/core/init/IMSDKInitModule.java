/*
 * Starts the IM host plugin according to the process it runs in. In the main process it posts
 * loginOnBackground through MainThreadExecutor2 and subscribes to the global config. Elsewhere it
 * calls the plugin's init, and only when the plugin reports support for that process. Config
 * success sets the plugin's enabled state from the server flag and saves the native and in-app
 * push flags. Config failure reuses the last saved native flag.
 */
package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.content.pm.PackageManager;

import app.account.LoginPlugin;
import app.account.MerchantHostPlugin;
import app.log3.ShopCodebaseLog;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.GlobalConfigBean;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.velbeno.utility.SystemUtil;

import globalconfig.GlobalConfigApi;

import app.thread.MainThreadExecutor2;

import merchant2.MerchantCsPreferences;

import reactive.GsonHolder;

public class IMSDKInitModule {
    public static final String IM_SDK_TAG = "IMSDKInitModule";

    public static void initImSdk(Application application) {
        try {
            // Logs the process name at error level. If the package lookup fails, the trace is
            // printed and init continues.
            ShopCodebaseLog.errorFormatted(IM_SDK_TAG, AppUtils2.getProcessName(application));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (SystemUtil.isInMainProcess(App.Companion.getInstance().getApplication())) {
            ShopCodebaseLog.info(IM_SDK_TAG, "im init from main process");
            MainThreadExecutor2.execute(IMSDKInitModule::loginOnBackground);
            subscribeGlobalConfig(application);
        } else if (((MerchantHostPlugin) ServiceRegistry.getService(317494678)).isSupported(application)) {
            ShopCodebaseLog.info(IM_SDK_TAG, "im init from message process");
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).init();
        }
    }

    /**
     * The plugin is initialised before enabling. It is enabled from the saved flag only when a
     * login is cached; otherwise it is left as init set it.
     */
    private static void loginOnBackground() {
        ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).init();
        if (((LoginPlugin) ServiceRegistry.getService(1005742908)).isAuthorized()) {
            ShopCodebaseLog.debug(IM_SDK_TAG, "login by recovery onbackground default");
            boolean enable = MerchantCsPreferences.isImEnableNative();
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).setEnabled(enable);
        }
    }

    private static void onGlobalConfigUpdated(GlobalConfigBean bean) throws Exception {
        ShopCodebaseLog.info(IM_SDK_TAG, "globalConfig update" + GsonHolder.gson.toJson(bean));
        // Defaults to enabled when the config or its IM section is missing; nothing is saved in
        // that case.
        boolean enable = true;
        if (bean != null && bean.mIMConfigBean != null) {
            enable = bean.mIMConfigBean.mEnableNative;
            MerchantCsPreferences.setImEnableNative(bean.mIMConfigBean.mEnableNative);
            MerchantCsPreferences.setEnableInAppPush(bean.mIMConfigBean.mEnableInAppPush);
        }
        ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).setEnabled(enable);
    }

    public static void subscribeGlobalConfig(Application application) {
        ((GlobalConfigApi) ProviderRegistry.getProvider(-488116280))
                .fetchGlobalConfig()
                .subscribe(
                        bean -> onGlobalConfigUpdated(bean),
                        e -> onGlobalConfigError(e)
                );
    }

    private static void onGlobalConfigError(Throwable e) throws Exception {
        ShopCodebaseLog.error(IM_SDK_TAG, "error init for workaround", e);
        // Holds the native flag saved by the last successful config, and it is passed straight to
        // setEnabled.
        boolean disable = MerchantCsPreferences.isImEnableNative();
        ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).setEnabled(disable);
    }
}
