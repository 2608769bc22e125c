/*
 * Forwards application lifecycle and account events to static helpers, passing itself with each
 * call. App creation, base-context attach, termination, configuration changes and memory callbacks
 * go to AppLifecycleHelper, while login-info changes and logout go to LoginNotifier. onPageReady
 * instead calls AppUpgradeInitModule.checkUpgradeOnce, and isEnabled returns true unconditionally.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;

import app.account.AppLifecycleHelper;
import app.account.LifecycleBridge;
import app.account.LoginNotifier;
import app.util.AppUpgradeInitModule;

public class AppLifecycleModule implements LifecycleBridge {

    @Override
    public void onPageReady() {
        // When PatchProxy.applyVoid returns true, the call counts as handled and the upgrade check
        // is skipped.
        if (PatchProxy.applyVoid(null, this, AppLifecycleModule.class, "1")) {
            return;
        }
        AppUpgradeInitModule.checkUpgradeOnce();
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void attachContext(Context baseContext) {
        AppLifecycleHelper.attachContext(this, baseContext);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppLifecycleHelper.onConfigChanged(this, newConfig);
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        LoginNotifier.notifyLogin(this, accountInfo);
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
