/*
 * Signs in through the local server with a phone it marks as cross-border, then rebuilds the
 * cross-border page from the intent that the sign-in started. It counts the login-state events
 * fired while that page closes. The server setting lives in a system property, which is cleared
 * after the test so that other sign-in tests see an ordinary account.
 */
package com.kuaishou.biz_account.login.view;

import static org.junit.Assert.assertEquals;

import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.LoginStateEvent;

/** Job 14: a cross-border account's sign-in ends on the cross-border page; closing it reloads the login state. */
@RunWith(RobolectricTestRunner.class)
public class CrossBorderSignInTest {

    @After
    public void notCrossBorderAnyMore() {
        System.clearProperty("shop.server.crossBorder");
    }

    @Test
    public void signInOpensTheCrossBorderPage() throws Exception {
        System.setProperty("shop.server.crossBorder", "13954000003");
        Start.type(ShopStart.askForCode("13954000003"), "verification_code", LocalServer.lastSms());

        // A started intent is not a running activity, so the page is built again from it to drive
        // its lifecycle.
        ActivityController<AccountCrossBorderActivity> page = Robolectric.buildActivity(AccountCrossBorderActivity.class,
                ShopStart.started(AccountCrossBorderActivity.class)).setup();
        List<LoginStateEvent> events = new ArrayList<>();
        // The subscription comes after setup, so the count covers only the closing steps.
        RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(events::add);
        page.pause().stop().destroy();
        // One event for the whole pause, stop and destroy sequence.
        assertEquals(1, events.size());
    }
}
