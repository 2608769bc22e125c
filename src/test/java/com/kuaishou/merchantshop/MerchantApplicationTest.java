/*
 * Creates MerchantApplication by hand and calls attachBaseContext with the Robolectric application
 * as the base, in the order the OS uses, for two cases. With consent stored in the privacy prefs,
 * the delegate is NormalApplication and the global config, the chat context provider and the
 * preference factory are ready. With no consent, the delegate is DefaultApplicationDelegate, and
 * doAfterApprove on a privacy page starts DelegateActivity.
 */
package com.kuaishou.merchantshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchantshop.applicationDelegate.NormalApplication;

import appdelegate.DefaultApplicationDelegate;
import common.ChatParams;
import glcache.GlobalConfig2;
import preference.PreferenceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: once consent is given, the app's start takes the full path with storage, services and preferences ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantApplicationTest {

    @Test
    public void approvedStartTakesTheFullPath() {
        Context base = RuntimeEnvironment.getApplication();
        // consent was saved on an earlier run
        PrivacyUtils.hasApproved = false;
        // commit writes before it returns, unlike apply, so the start below already sees the
        // value.
        base.getSharedPreferences(PrivacyUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyUtils.KEY_SHOW_STATE, true).commit();

        // the OS creates the application, then attaches its base context
        MerchantApplication app = new MerchantApplication();
        app.attachBaseContext(base);

        assertTrue(app.delegate instanceof NormalApplication);
        assertEquals("7.8.10.541", GlobalConfig2.versionName);
        assertNotNull(GlobalConfig2.rootPath);
        // assertSame shows that the chat provider hands out this application, not the base context
        // it was attached to.
        assertSame(app, ChatParams.provider.getContext());
        // Writing a key and reading it back shows the factory's store works, not just that it
        // exists.
        PreferenceFactory.getPreferences("start").edit().putString("k", "v").commit();
        assertEquals("v", PreferenceFactory.getPreferences("start").getString("k", null));
    }

    @Test
    public void startBeforeConsentWaitsAndApprovalRelaunches() {
        Context base = RuntimeEnvironment.getApplication();
        // Nothing is written to the privacy prefs here, so this start finds no consent.
        PrivacyUtils.hasApproved = false;

        MerchantApplication app = new MerchantApplication();
        app.attachBaseContext(base);
        assertTrue(app.delegate instanceof DefaultApplicationDelegate);

        // the privacy page reports the approval; the full start needs a new process
        Activity privacyPage = Robolectric.buildActivity(Activity.class).setup().get();
        // doAfterApprove gets the privacy page and starts the next activity from it, so the intent
        // is read from that page's shadow.
        app.doAfterApprove(privacyPage);
        Intent next = shadowOf(privacyPage).getNextStartedActivity();
        assertEquals(DelegateActivity.class.getName(), next.getComponent().getClassName());
    }
}
