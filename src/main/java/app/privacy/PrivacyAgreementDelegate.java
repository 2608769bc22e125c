/*
 * Implements a session plugin whose state comes wholly from PrivacyUtils. It reports active only
 * when the agreement is approved and its version is current, records approval on close, and runs
 * the privacy check on refresh or a session request. Lifecycle and login callbacks go straight to
 * helper classes, with this instance as the first argument. The five state methods first consult a
 * PatchProxy hook and skip or replace their body when it intercepts.
 */
package app.privacy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.SessionPlugin;
import app.account.LoginNotifier;
import app.account.NotificationPlugin;
import app.account.AppLifecycleHelper;

import app.service2.ServiceRegistry;

import logging.LoggerProvider;

public class PrivacyAgreementDelegate implements SessionPlugin {

    @Override
    public boolean isActive() {
        // A result other than the PatchProxyResult.class sentinel replaces the computed answer;
        // otherwise both checks below must pass.
        Object result = PatchProxy.apply(null, this, PrivacyAgreementDelegate.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return PrivacyUtils.isApproved() && PrivacyUtils.isVersionCurrent();
    }

    @Override
    public void refresh() {
        if (PatchProxy.applyVoid(null, this, PrivacyAgreementDelegate.class, "1")) {
            return;
        }
        // Passing null runs the same check as requestSession, but with no callback.
        PrivacyUtils.checkPrivacy(null);
    }

    @Override
    public void close() {
        if (PatchProxy.applyVoid(null, this, PrivacyAgreementDelegate.class, "2")) {
            return;
        }
        PrivacyUtils.saveApproved();
    }

    @Override
    public void requestSession(ActionCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, PrivacyAgreementDelegate.class,
                        "3")) {
            return;
        }
        Throwable throwable = new Throwable();

        // The caller's callback is passed through unchanged to the privacy check.
        PrivacyUtils.checkPrivacy(callback);
    }


    @Override
    public void setOption(String key, boolean value) {
        // Unlike the other hooks, this one is tried only when PatchProxy.isSupport accepts this
        // class, and the boolean is boxed for the two-reference call.
        if (PatchProxy.isSupport(PrivacyAgreementDelegate.class) && PatchProxy
                .applyVoidTwoRefs(key, Boolean.valueOf(value), this,
                        PrivacyAgreementDelegate.class, "5")) {
            return;
        }
        // True sends the key to the service fetched from the registry by numeric id; false only
        // logs the key.
        if (value) {
            ((NotificationPlugin) ServiceRegistry.getService(1595568168))
                    .notifyRead(key);
        } else {
            LoggerProvider.getInstance().getLogger().log(key);
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // The class holds no fields, so every lifecycle event is handled entirely by the helper.
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, whether or not the agreement is in force; that is reported by isActive.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }

    @Override
    public void onLoginInfoChange(AccountInfo info) {
        LoginNotifier.notifyLogin(this, info);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }
}
