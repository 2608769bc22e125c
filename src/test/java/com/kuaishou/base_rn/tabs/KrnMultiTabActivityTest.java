/*
 * Drives a deep link through the router activity, checks that the multi-tab page it starts holds
 * an RN fragment, then feeds in tab data in JSON form and checks the pager. The router is only
 * created, so the intent it started is read from its shadow and used to build the tabbed page. The
 * main looper is drained after setup and again after the data update, so that work posted to the
 * main thread has run before the asserts.
 */
package com.kuaishou.base_rn.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import merchant.R;
import com.kuaishou.base_rn.init.page.KrnRouterActivity;
import com.kuaishou.base_rn.init.page.KwaiRnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 57: a KRN link asking for the multi-tab container opens the tabbed RN page, whose tabs come from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KrnMultiTabActivityTest {

    @Test
    public void multiTabLinkOpensTheTabbedPageAndJsFillsTheTabs() {
        // The link carries useMultiTabContainer=1, which asks for the multi-tab container;
        // bundleId and componentName name the RN page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
            "ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Index&themeStyle=1&useMultiTabContainer=1"));
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, link).create().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(KrnMultiTabActivity.class.getName(), intent.getComponent().getClassName());

        KrnMultiTabActivity page = Robolectric.buildActivity(KrnMultiTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) assumes that the tab fragment is the first fragment the page added.
        KrnMultiTabFragment tabs = (KrnMultiTabFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tabs.getChildFragmentManager().findFragmentById(R.id.krn_multi_tab_container) instanceof KwaiRnFragment);

        // The data has index 1 and two entries, so the pager should get two pages and select the
        // second one, refund, because the index counts from zero.
        tabs.updateMultiTabData(new Gson().fromJson("{\"index\":1,\"data\":["
            + "{\"title\":\"order\",\"scheme\":\"ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Order\"},"
            + "{\"title\":\"refund\",\"scheme\":\"ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Refund\"}]}",
            KrnMultiTransData.class));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tabs.getView().findViewById(R.id.krn_multi_tab_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
