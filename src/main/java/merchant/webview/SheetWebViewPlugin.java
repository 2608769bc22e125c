/*
 * Implements AppEventListener so that an event message opens a sheet-style web page: notifyEvent
 * wraps the message in a LaunchModel.a_2 and passes its B() result to
 * MerchantSheetWebViewActivity.SheetLauncher.launch, unless PatchProxy.applyVoidOneRefs returns
 * true first. Login and logout go to LoginNotifier with this listener, and the remaining lifecycle
 * callbacks pass this listener to AppLifecycleHelper, so the class holds no state of its own.
 */
package merchant.webview;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.account.AppEventListener;
import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.webview.MerchantSheetWebViewActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.model.LaunchModel;

public class SheetWebViewPlugin implements AppEventListener {
    @Override
    public void notifyEvent(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, SheetWebViewPlugin.class, "1")) {
            return;
        }

        LaunchModel.a_2 launchModel = new LaunchModel.a_2(msg);
        MerchantSheetWebViewActivity.SheetLauncher.launch(launchModel.B());
    }

    @Override
    public void onAppCreate(Application app) { AppLifecycleHelper.onAppCreate(this, app); }

    @Override
    public void attachContext(Context base) { AppLifecycleHelper.attachContext(this, base); }

    @Override
    public void onTerminate(){ AppLifecycleHelper.handleTerminate(this); }

    /**
     * Always reports the listener as enabled.
     */
    @Override
    public boolean isEnabled() { return true; }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { AppLifecycleHelper.onConfigChanged(this, newConfig); }

    /**
     * Only the login and logout callbacks route through LoginNotifier rather than
     * AppLifecycleHelper.
     */
    @Override
    public void onLoginInfoChange(AccountInfo info) { LoginNotifier.notifyLogin(this, info); }

    @Override
    public void onLogout() { LoginNotifier.notifyLogout(this); }

    @Override
    public void onLowMemory() { AppLifecycleHelper.handleLowMemory(this); }

    @Override
    public void onTrimMemory(int level) { AppLifecycleHelper.handleTrimMemory(this, level); }
}
