package com.kuaishou.biz_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.init.MerchantShopInit;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchantshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 21: a kwai:// link opens the main app when it is installed, else its store page; a link it did not open asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPluginTest {

    @Test
    public void kwaiLinkGoesToTheStoreWithoutTheAppAndToTheAppWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // without the main app: the download prompt opens its store page
        assertTrue(SchemeIntentHelper.openScheme(page, "kwai://profile/123"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=com.smile.gifmaker", store.getDataString());

        // with the main app installed: the link itself is started
        PackageInfo kwai = new PackageInfo();
        kwai.packageName = "com.smile.gifmaker";
        shadowOf(app.getPackageManager()).installPackage(kwai);
        assertTrue(SchemeIntentHelper.openScheme(page, "kwai://profile/123"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("kwai://profile/123", opened.getDataString());
    }

    @Test
    public void chatLinkTheMainAppDidNotOpenAsksFirstAndContinueOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // the main app's jump gave no usable answer: the app asks before it leaves
        AccountPlugin.onSmileResult(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://chat/123")), 16);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(R.id.title_view_id);
        assertEquals("即将离开本应用", title.getText().toString());
        TextView proceed = page.findViewById(R.id.positive);
        assertEquals("继续", proceed.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.negative)).isShown());

        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kwai://chat/123", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
