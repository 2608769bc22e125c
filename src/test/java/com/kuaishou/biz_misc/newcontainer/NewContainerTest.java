/*
 * Signs in an account placed in the new router's gray release through the shop.server.newRouter
 * property, and checks the tab bar built from the served list. The property is cleared after each
 * test so later tests in the process do not inherit it. The test waits for a BririRelFragment,
 * checks five tabs with business current and its pageCode, then selects the last tab and waits for
 * a web page under mine.
 */
package com.kuaishou.biz_misc.newcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.biz_misc.R;
import com.kuaishou.merchantshop.ShopStart;

import app.webview5.WebViewFragment;
import bririrel.BririRelFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: an account in the new router's gray release signs in, and the router sends it to the
 * new container, whose bottom tabs are the back end's tab list, a dynamic, web or KRN page each.
 */
@RunWith(RobolectricTestRunner.class)
public class NewContainerTest {

    @After
    public void leaveGrayRelease() {
        System.clearProperty("shop.server.newRouter");
    }

    @Test
    public void signInLandsInTheNewContainerWithTheServersTabs() throws Exception {
        System.setProperty("shop.server.newRouter", "13700137023");
        MainActivity main = ShopStart.signIn("13700137023");
        // Waits on the condition instead of asserting at once, because the first tab's dynamic
        // page can show after signIn has returned.
        ShopStart.runUntil(() -> visible(main) instanceof BririRelFragment);

        TabLayout tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(5, tabs.getTabCount());
        assertEquals("business", main.getCurrentTab());
        assertEquals("business_home", visible(main).getArguments().getString("pageCode"));

        tabs.getTabAt(4).select();
        // Waits the same way after the selection, since the mine tab's web page may appear only
        // after later looper work.
        ShopStart.runUntil(() -> visible(main) instanceof WebViewFragment);
        assertEquals("mine", main.getCurrentTab());
        assertTrue(String.valueOf(visible(main)), visible(main) instanceof WebViewFragment);
    }

    /**
     * Returns the last visible fragment, or null when none is visible. Both waits above rely on
     * that null not matching instanceof.
     */
    private static Fragment visible(MainActivity page) {
        Fragment shown = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = fragment;
        }
        return shown;
    }
}
