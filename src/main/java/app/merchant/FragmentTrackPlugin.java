/*
 * Starts bundle preloading when a fragment is attached, and hands every lifecycle and login
 * callback to shared static helpers. attachFragment resolves an id for the fragment and passes it
 * to the compile manager's preload, together with the incoming string and the fragment's context.
 */
package app.merchant;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;

import app.account.AppLifecycleHelper;
import app.account.FragmentPlugin;
import app.account.LoginNotifier;

import app.fragment.FragmentIdResolver;
import turbo.compile.CompileManager;

public class FragmentTrackPlugin implements FragmentPlugin {
    @Override
    public void attachFragment(String str, Fragment fragment) {
        // Each method first asks PatchProxy. A true result means the call was handled there, so
        // the local body is skipped. The string key differs for each method of the class.
        if (PatchProxy.applyVoidTwoRefs(str, fragment, this, FragmentTrackPlugin.class, "1")) {
            return;
        }
        // A null fragment does nothing. Fragment.getContext() returns null once the fragment is
        // detached, and that null is passed on unchanged.
        if (fragment != null) {
            CompileManager.INSTANCE.preloadBundles(str, FragmentIdResolver.resolve(fragment), fragment.getContext(), null);
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // The callbacks from here on keep no state of their own; each passes this plugin to
        // AppLifecycleHelper or LoginNotifier.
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
        // Always reports the plugin as enabled.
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
