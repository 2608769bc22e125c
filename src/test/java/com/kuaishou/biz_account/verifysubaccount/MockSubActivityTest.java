/*
 * Starts the mock sub-account entry with the app and passport callbacks set up but no account
 * signed in. It checks that the entry finishes itself after starting a page for the splash link.
 */
package com.kuaishou.biz_account.verifysubaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 100: the mock sub-account entry without a login sends the user to the splash page and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockSubActivityTest {

    @Test
    public void withoutALoginTheEntryOpensTheSplashPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        MockSubActivity entry = Robolectric.buildActivity(MockSubActivity.class, new Intent(app, MockSubActivity.class)).setup().get();
        // Idling the main looper runs any work the entry posted, so the finish and the started
        // intent are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals("ksshop://splash", next.getDataString());
    }
}
