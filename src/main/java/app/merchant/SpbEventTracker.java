/*
 * For each call, decides whether an analytics event is published or cancelled in
 * MisarenEventManager, and forwards lifecycle and login callbacks to shared helpers. trackEvent is
 * the only method with logic of its own. Errors from the event manager are logged and never thrown
 * to the caller.
 */
package app.merchant;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import app.account.AnalyticsPlugin;
import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.log3.ShopErrorLog;
import app.util5.MisarenEventManager;

import java.util.Map;

/**
 * Publishes analytics events through MisarenEventManager and turns incomplete ones into
 * cancellations.
 */
public class SpbEventTracker implements AnalyticsPlugin {
    @Override
    public void trackEvent(String str, Map<String, Object> map, String str2) {
        // The body runs only when PatchProxy did not handle the call.
        if (!PatchProxy.applyVoidThreeRefs(str, map, str2, this, SpbEventTracker.class, "1")) {
            try {
                // The null check comes first, so map.size() is never called on null. For example,
                // trackEvent("a", null, "b") and trackEvent("a", emptyMap, "b") both cancel "a". A
                // non-empty map publishes the event unless TextUtils.k returns true for str2.
                if (map == null || map.size() == 0 || TextUtils.k(str2)) {
                    MisarenEventManager.getInstance().cancelEvent(str);
                } else {
                    MisarenEventManager.getInstance().publishEvent(str, map, str2);
                }
            } catch (Exception e) {
                // Only the exception's toString is logged, under a fixed tag. The event is neither
                // published nor retried.
                ShopErrorLog.logMessage("SpbEventImplPublishException", e.toString());
            }
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // The remaining callbacks just forward this plugin, and isEnabled always returns true.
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
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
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
    public void onTrimMemory(int i) {
        AppLifecycleHelper.handleTrimMemory(this, i);
    }
}
