package devtool.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.startup4.BarrierStartupTask;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.yoda.kernel.YodaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 102: a release start installs the no-op dev tool, so the web dev tool refuses to connect and records nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevToolManagerTest {

    @Test
    public void releaseStartKeepsTheDevToolOff() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's web container task sets up the container and its dev tool
        BarrierStartupTask.INSTANCE.l();

        assertFalse(DevToolManager.INSTANCE.isEnabled());
        assertFalse(DevToolManager.INSTANCE.isRecording());
        assertNull(DevToolManager.INSTANCE.getServerUrl());
        DevToolManager.INSTANCE.connect("devtool.example", "9229", "ws")
                .test()
                .assertError(e -> e instanceof YodaException && ((YodaException) e).getCode() == 125002);
    }
}
