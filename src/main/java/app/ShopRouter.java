/*
 * Plugin that opens shop pages by URL and forwards lifecycle, configuration, memory-trim and login
 * events to AppLifecycleHelper or LoginNotifier, passing itself first. It always reports itself
 * enabled. openPage is the only method with its own logic: it turns a path into a ksshop URL and
 * hands it to UrlRouter.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.account.RouterPlugin;

import app.util.UrlRouter;

public class ShopRouter implements RouterPlugin {
    @Override
    public void openPage(Activity activity, String str) {
        // PatchProxy gets the first chance; if it reports the call handled, no URL is opened.
        if (!PatchProxy.applyVoidTwoRefs(activity, str, this, ShopRouter.class, "1")) {
            StringBuilder sb = new StringBuilder();

            sb.append("ksshop://");
            sb.append(str);
            UrlRouter.openUrl(sb.toString());
        }
    }

    @Override
    public void onAppCreate(Application application) {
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
    public void onTrimMemory(final int i) {
        AppLifecycleHelper.handleTrimMemory(this, i);
    }
}
