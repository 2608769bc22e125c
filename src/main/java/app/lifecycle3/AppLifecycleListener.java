/*
 * Reacts to account changes and app lifecycle events as a MarkerPlugin that is always enabled. A
 * login change and a logout both ask TableWidgetProvider to send its update broadcast, and they
 * differ only in the last flag: false on a login change, true on logout. The Android lifecycle
 * callbacks are passed on unchanged to AppLifecycleHelper, with this listener as the first
 * argument. Both account callbacks first let PatchProxy take over the call and return early when
 * it does.
 */
package app.lifecycle3;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.account.AppLifecycleHelper;
import app.account.MarkerPlugin;
import com.kuaishou.biz_misc.widget.tableWidget.TableWidgetProvider;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public class AppLifecycleListener implements MarkerPlugin {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onLoginInfoChange(@Nullable AccountInfo info) {
        // PatchProxy returning true means the call was handled elsewhere, so the body is skipped.
        // Each method uses its own string key.
        if (PatchProxy.applyVoidOneRefs(info, this, AppLifecycleListener.class, "2")) {
            return;
        }
        Application application = App.Companion.getInstance().getApplication();
        // When App's instance has no application, no broadcast is sent.
        if (application != null) {
            TableWidgetProvider.Companion.sendUpdateBroadcast(application, null, false);
        }
    }

    @Override
    public void onLogout() {
        if (PatchProxy.applyVoid(null, this, AppLifecycleListener.class, "1")) {
            return;
        }
        Application application = App.Companion.getInstance().getApplication();
        if (application != null) {
            TableWidgetProvider.Companion.sendUpdateBroadcast(application, null, true);
        }
    }

    /**
     * The remaining callbacks only delegate, passing this listener along with the event data.
     */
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
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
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
