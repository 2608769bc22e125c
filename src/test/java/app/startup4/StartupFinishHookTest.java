package app.startup4;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ShopFlags;

import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: the start's end: after a sign-in, once the app goes to the background, start-up tracking
 * ends normally and the finish hook (plugin load, KRN init, monitors, launcher shortcuts) has run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupFinishHookTest {

    @Test
    public void theFinishHookRunsAfterSignIn() throws Exception {
        ShopStart.signIn("13949000011");
        // the seller goes home: the process lifecycle, which the activities move on a device, goes to the background
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShopStart.runUntil(() -> StartupTaskScheduler.INSTANCE.getStartupFinished());

        assertTrue(StartupTaskScheduler.INSTANCE.getStartupFinished());
        assertTrue(ShopFlags.loaded);
    }
}
