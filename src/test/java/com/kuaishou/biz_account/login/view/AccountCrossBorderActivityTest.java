/*
 * Checks that the cross-border page posts a login-state event on the RxBus when it is torn down,
 * and not before. The subscription is made before the page is built, so an event from any
 * lifecycle step is recorded.
 */
package com.kuaishou.biz_account.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.merchant.core.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import event.LoginStateEvent;

/** Job 14: the cross-border notice is a static page; closing it reloads the login state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountCrossBorderActivityTest {

    @Test
    public void closingThePageAsksForTheLoginStateAgain() {
        List<LoginStateEvent> events = new ArrayList<>();
        RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(events::add);

        ActivityController<AccountCrossBorderActivity> page =
            Robolectric.buildActivity(AccountCrossBorderActivity.class).setup();
        // Nothing may be posted during create, start and resume.
        assertTrue(events.isEmpty());

        page.pause().stop().destroy();
        // Exactly one event for pause, stop and destroy together, so a second post fails here.
        assertEquals(1, events.size());
    }
}
