package com.kuaishou.merchant.core;

import android.app.Application;
import android.content.Context;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchantshop.MerchantApplication;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: the start of a user who agreed to the privacy terms, as Start goes on after the
 * consent: the app stores the consent, and a new MerchantApplication on the same storage takes the
 * full start.
 */
public final class ApprovedStart {

    private ApprovedStart() {
    }

    public static MerchantApplication start(Application device) {
        FreshApp.init(device);
        device.getSharedPreferences(PrivacyUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyUtils.KEY_SHOW_STATE, true).commit();
        PrivacyUtils.hasApproved = false;
        MerchantApplication app = new MerchantApplication();
        app.attachBaseContext(device.getBaseContext());
        app.onCreate();
        ShadowLooper.idleMainLooper();
        return app;
    }
}
