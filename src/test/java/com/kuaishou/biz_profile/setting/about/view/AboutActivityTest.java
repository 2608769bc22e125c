package com.kuaishou.biz_profile.setting.about.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import about.AboutViewModel;
import app.init.MerchantShopInit;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 40: ksshop://about opens the about page with the version, agreement and privacy rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    @Test
    public void aboutLinkShowsVersionAndAgreementRows() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);

        Intent intent = SchemeIntentHelper.parseIntent("ksshop://about");
        // Resolving the parsed intent proves the link is declared for AboutActivity; the page
        // itself is then built by hand from the same intent.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(AboutActivity.class.getName(), target.activityInfo.name);
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        LinearLayout rows = page.mBinding.containerLayout;
        // Exactly three rows, in the order checked below.
        assertEquals(3, rows.getChildCount());
        assertEquals("版本号 7.8.10.541", titleOf(rows, 0));
        assertEquals("用户协议", titleOf(rows, 1));
        assertEquals("隐私政策", titleOf(rows, 2));

        // Child 1 is the agreement row, by the order just checked.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // the agreement opens in the app's web page
        assertEquals(MerchantWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The extras key that holds the LaunchModel is not fixed here, so every extra is checked
        // by type. If several match, the last one wins. If none match, model stays null and getUrl
        // throws, which fails the test.
        LaunchModel model = null;
        for (String key : opened.getExtras().keySet()) {
            if (opened.getExtras().get(key) instanceof LaunchModel) {
                model = (LaunchModel) opened.getExtras().get(key);
            }
        }
        assertEquals(AboutViewModel.USER_AGREEMENT_URL, model.getUrl());
    }

    private static String titleOf(LinearLayout rows, int i) {
        // Row i is a LinearLayout whose first child is an inner LinearLayout, whose first child is
        // the title TextView; any other layout throws ClassCastException.
        LinearLayout row = (LinearLayout) ((LinearLayout) rows.getChildAt(i)).getChildAt(0);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }
}
