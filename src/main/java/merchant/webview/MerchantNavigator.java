/*
 * Implements NotificationPlugin by starting web view activities for message callbacks and doing
 * cookie work on account changes. notifyUnread opens PrivacyWebViewActivity and notifyRead opens
 * LocalWebViewActivity with the message, while notifyUpdate wraps it in a LaunchModel.a_2 and
 * launches MerchantWebViewActivity with its B() result. The other lifecycle callbacks pass this
 * plugin to AppLifecycleHelper.
 */
package merchant.webview;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.account.AppLifecycleHelper;
import app.account.NotificationPlugin;
import app.util.CookieInjectHelper;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.webview.LocalWebViewActivity;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchant.core.webview.PrivacyWebViewActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.model.LaunchModel;

public class MerchantNavigator implements NotificationPlugin {
    /**
     * Injects cookies into the Application held by App.Companion.requireInstance();
     * onLoginInfoChange schedules this.
     */
    public static void refreshSession() {
        CookieInjectHelper.injectCookies(App.Companion.requireInstance().getApplication());
    }

    @Override
    public void notifyUnread(@NonNull String msg) {
        // When PatchProxy.applyVoidOneRefs returns true the activity is not started; the same
        // guard opens each notify and account method.
        if (PatchProxy.applyVoidOneRefs(msg, this, MerchantNavigator.class, "3")) {
            return;
        }

        PrivacyWebViewActivity.startActivity(msg);
    }

    @Override
    public void notifyRead(@NonNull String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MerchantNavigator.class, "2")) {
            return;
        }

        LocalWebViewActivity.startActivity(msg);
    }

    @Override
    public void notifyUpdate(@NonNull String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MerchantNavigator.class, "1")) {
            return;
        }

        LaunchModel.a_2 launchModel = new LaunchModel.a_2(msg);
        MerchantWebViewActivity.Companion.launch(launchModel.B());
    }

    @Override
    public void onLoginInfoChange(AccountInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, MerchantNavigator.class, "4")) {
            return;
        }
        // The refresh goes through App.postDelayed with zero delay rather than being called
        // inline, and the AccountInfo argument itself is not read.
        App.Companion.requireInstance().postDelayed(() -> refreshSession(), 0L);
    }

    @Override
    public void onLogout() {
        if (PatchProxy.applyVoid(null, this, MerchantNavigator.class, "5")) {
            return;
        }
        // Logout clears cookies the same way, through postDelayed with zero delay.
        App.Companion.requireInstance().postDelayed(CookieInjectHelper::clearCookies, 0L);
    }

    @Override
    public void onAppCreate(Application app) { AppLifecycleHelper.onAppCreate(this, app); }

    @Override
    public void attachContext(Context base) { AppLifecycleHelper.attachContext(this, base); }

    @Override
    public void onTerminate(){ AppLifecycleHelper.handleTerminate(this); }

    /**
     * Always reports the plugin as enabled.
     */
    @Override
    public boolean isEnabled() { return true; }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { AppLifecycleHelper.onConfigChanged(this, newConfig); }

    @Override
    public void onLowMemory() { AppLifecycleHelper.handleLowMemory(this); }

    @Override
    public void onTrimMemory(int level) { AppLifecycleHelper.handleTrimMemory(this, level); }
}
