/*
 * Builds DelegateActivity and idles the main looper, then checks that the page has started
 * PrivacyActivity without finishing yet. It next installs a SecurityManager whose checkExit
 * records the status and throws, then advances the looper by 150 ms so the delayed work runs. The
 * earlier manager is put back in finally, and the page must be finishing with exit status 0.
 */
package com.kuaishou.merchantshop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.kuaishou.merchant.core.FreshApp;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 4: the relaunch page reopens the privacy page, then closes and ends the process 150 ms later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelegateActivityTest {

    @Test
    public void reopensThePrivacyPageThenEndsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        DelegateActivity page = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        // idle runs only the tasks due now, so the privacy page is started here but the delayed
        // close has not run.
        shadowOf(getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(page.isFinishing());

        // the host's exit is caught here so that the test JVM lives on
        int[] exitStatus = {-1};
        SecurityManager host = System.getSecurityManager();
        // checkPermission is left empty so every other check passes, including the
        // setSecurityManager call that restores the host manager.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            // Throwing keeps System.exit from ending the JVM; the status is kept first so the test
            // can check it.
            @Override public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        } catch (SecurityException expected) {
            // the process end stops the posted close here
        } finally {
            // The host manager comes back even if idleFor throws something else, so later tests
            // run without this one.
            System.setSecurityManager(host);
        }
        assertTrue(page.isFinishing());
        // The status starts at -1, so it stays -1 if exit was never called.
        assertEquals(0, exitStatus[0]);
    }
}
