/*
 * Supplies the app-wide values a CommonParams consumer asks for, reading most of them from the App
 * singleton, MerchantAppConfig and SystemUtil on each call rather than caching them. Each getter
 * that is not a constant first asks PatchProxy, and any result other than the
 * PatchProxyResult.class marker is returned in place of the method body. isOnline builds on
 * isDebugMode, so the two answers stay consistent.
 */
package app.errorreport;

import android.app.Activity;
import android.app.Application;

import app.config9.MerchantAppConfig;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import tkconfig.CommonParams;

public class AppCommonParams implements CommonParams {
    @Override
    public Application getContext() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "1");
        if (result != PatchProxyResult.class) {
            return (Application) result;
        }
        return App.Companion.getInstance().getApplication();
    }

    @Override
    public boolean isDebugMode() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SystemUtil.x();
    }

    @Override
    public boolean isTestEnv() {
        return false;
    }

    @Override
    public boolean isOnline() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Online means a non-debug build whose version name lacks the ".666666" suffix: version
        // 1.2.3 in a release build gives true, while a debug build or a version such as 1.2.666666
        // gives false.
        return !isDebugMode() && !MerchantAppConfig.getAppVersion().endsWith(".666666");
    }

    @Override
    public boolean isAutoTrackEnabled() {
        return true;
    }

    @Override
    public boolean isPrivacyAgreed() {
        return true;
    }

    @Override
    public long getBootTime() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return App.Companion.getInstance().getLaunchTime();
    }

    @Override
    public Activity getTopActivity() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "5");
        if (result != PatchProxyResult.class) {
            return (Activity) result;
        }
        // The activity returned as top is whatever the App singleton recorded as last created.
        return App.Companion.getInstance().getLastCreatedActivity();
    }

    @Override
    public String getChannel() {
        Object result = PatchProxy.apply(null, this, AppCommonParams.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return MerchantAppConfig.getProductId();
    }
}
