/*
 * Application entry that records the start time, initialises the core App singleton and an
 * app-wide ViewModelStore, then chooses one ApplicationDelegate in attachBaseContext. Later
 * lifecycle calls are forwarded to that delegate. It is DefaultApplicationDelegate while privacy
 * consent is unapproved or when running in the privacy process, and NormalApplication otherwise.
 * onCreate, onConfigurationChanged and doAfterApprove all rely on attachBaseContext having already
 * assigned it.
 */
package com.kuaishou.merchantshop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.kuaishou.merchantshop.applicationDelegate.NormalApplication;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.ShopFlags;
import app.MerchantStorageInit;

import app.util.StartTimeLogger;

import appdelegate.ApplicationDelegate;
import appdelegate.DefaultApplicationDelegate;

import org.jetbrains.annotations.NotNull;

public class MerchantApplication extends Application implements ViewModelStoreOwner {
    public static final String TAG = "MerchantApplication";
    /**
     * Set in the static initializer when the class loads, which comes before the constructor, so
     * it is the earliest time this class records.
     */
    public static final long startTime;

    public ApplicationDelegate delegate;
    public ViewModelStore mAppViewModelStore;

    static {
        startTime = System.currentTimeMillis();
    }

    public MerchantApplication() {
        // 记录冷启动时间
        ShopFlags.lastFetchTime = startTime;
        App.Companion.getInstance().init(this);
        mAppViewModelStore = new ViewModelStore();
        StartTimeLogger.instance.logStartTime("MerchantApplication newInstance");
    }

    public final boolean isPrivacyProcess() {
        Object patchResult = PatchProxy.apply(null, this, MerchantApplication.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // The ":privacy" suffix is what AppUtils2 is asked about. A true result sends
        // attachBaseContext to the default delegate.
        return AppUtils2.isProcessWithSuffixRunning(this, ":privacy");
    }

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.applyVoidOneRefs(base, this, MerchantApplication.class, "2")) {
            return;
        }
        super.attachBaseContext(base);
        // Storage is initialised right after the base context is attached and before
        // PrivacyUtils.isApproved is read. The version name and code are passed as literals.
        MerchantStorageInit.init(this, "7.8.10.541", 541);

        // Either an unapproved state or the privacy process selects DefaultApplicationDelegate.
        // Only an approved state outside the privacy process gets NormalApplication.
        if (!PrivacyUtils.isApproved() || isPrivacyProcess()) {
            delegate = new DefaultApplicationDelegate(this);
        } else {
            delegate = new NormalApplication(this);
        }
        delegate.attachContext(base);
    }

    public void doAfterApprove(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, MerchantApplication.class, "5")) {
            return;
        }
        delegate.doAfterApprove(activity);
    }

    @Override
    @NonNull
    @NotNull
    public ViewModelStore getViewModelStore() {
        // One store for the whole process, created in the constructor, so ViewModels kept here
        // last as long as the application object.
        return mAppViewModelStore;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.applyVoidOneRefs(newConfig, this, MerchantApplication.class, "4")) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, MerchantApplication.class, "3")) {
            return;
        }
        super.onCreate();
        delegate.onCreate();
    }

}
