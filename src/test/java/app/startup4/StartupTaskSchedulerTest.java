/*
 * Wraps the Robolectric application in NormalApplication and runs its attach and create steps. It
 * then checks that three startup tasks have finished, that the notice icon config points at the
 * launcher icon, and that push is initialised.
 */
package app.startup4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchantshop.applicationDelegate.NormalApplication;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import app.config9.MerchantAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 2: the full start runs the startup task graph: the tasks before the first barrier are done when onCreate returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupTaskSchedulerTest {

    @Test
    public void applicationCreateRunsTheTasksBeforeTheFirstBarrier() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        NormalApplication start = new NormalApplication(app);
        // attachContext is called before onCreate, in the same order the platform uses for
        // attachBaseContext and onCreate.
        start.attachContext(app);

        start.onCreate();

        // The tasks expected to finish before onCreate returns.
        DependencyTask[] beforeBarrier = {PushInitTask.INSTANCE, WebViewInitTask.INSTANCE, TkInitTask.INSTANCE};
        for (DependencyTask task : beforeBarrier) {
            // The task's name is the failure message, so a failing run shows which task had not
            // finished.
            assertTrue(task.name(), task.isFinished());
        }
        // The start sets the notice icon to the launcher mipmap.
        assertEquals(com.kuaishou.merchantshop.R.mipmap.ic_launcher, MerchantAppConfig.noticeIconRes);
        assertTrue(com.kwai.android.dispatcher.KwaiPush.isInitialized());
    }
}
