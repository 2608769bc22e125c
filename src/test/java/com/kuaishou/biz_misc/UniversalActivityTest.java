/*
 * Checks that a widget click link reaches UniversalActivity and that the page shows the dynamic
 * page named by pageCode. The intent is built by WidgetIntentUtil, resolved through the manifest,
 * and started with the resolved class. After the looper drains, the fragment tagged holder must be
 * a visible BririRelFragment whose arguments carry the pageCode.
 */
package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil;
import com.kuaishou.merchant.core.FreshApp;

import app.init.MerchantShopInit;
import bririrel.BririRelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 8: a widget's ksshop://universial?pageCode= link opens the universal container showing that dynamic page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UniversalActivityTest {

    @Test
    public void widgetLinkOpensTheDynamicPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);

        // Besides the link, the helper receives null, an event name and an empty JSON object
        // string.
        Intent link = WidgetIntentUtil.INSTANCE.createWidgetIntent(app,
                "ksshop://universial?pageCode=shop_data&pageName=data", null, "widget_click", "{}");
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(UniversalActivity.class.getName(), target.activityInfo.name);
        UniversalActivity page = Robolectric.buildActivity(UniversalActivity.class,
                link.setClassName(app, target.activityInfo.name)).setup().get();
        // Runs the pending fragment commit, which findFragmentByTag depends on.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("holder");
        assertTrue(shown instanceof BririRelFragment);
        assertTrue(shown.isVisible());
        // pageName in the link is not checked; only pageCode must reach the fragment's arguments.
        assertEquals("shop_data", shown.getArguments().getString("pageCode"));
    }
}
