/*
 * Bridges a dialog's show and dismiss events to the listener that PriroRioDialog keeps in a static
 * field, and forwards lifecycle and login callbacks to shared helpers. The field is global, so the
 * events reach whichever loader last ran reset, not one tied to this plugin instance.
 */
package app.merchant;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;

import app.account.AppLifecycleHelper;
import app.account.DialogVisibilityListener;
import app.account.LoginNotifier;

/**
 * Forwards dialog visibility to the static listener kept by PriroRioDialog. With no listener
 * stored, both calls do nothing.
 */
public class LoadingDialogPlugin implements DialogVisibilityListener {
    @Override
    public void onDismiss() {
        // A true result from PatchProxy means the call was handled there, so the stored listener
        // is left untouched.
        if (PatchProxy.applyVoid(null, this, LoadingDialogPlugin.class, "2")) {
            return;
        }
        // Dismiss also clears the stored listener, so a later onShow does nothing until
        // PriroRioDialog.reset stores a new one.
        PriroRioDialog.dismissLoadListener();
    }

    @Override
    public void onShow() {
        if (PatchProxy.applyVoid(null, this, LoadingDialogPlugin.class, "1")) {
            return;
        }
        // Unlike dismiss, show keeps the listener, so repeated shows each reach the same one.
        PriroRioDialog.showLoadListener();
    }

    @Override
    public void onAppCreate(Application application) {
        // The remaining callbacks only pass this plugin to AppLifecycleHelper or LoginNotifier,
        // and isEnabled always returns true.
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
