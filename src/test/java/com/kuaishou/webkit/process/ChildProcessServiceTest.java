/*
 * Drives the web kernel's two Android services under Robolectric. The first test binds
 * ChildProcessService as a renderer with no core present, then reads the process-scope event flow
 * for a failure event. The second lays out a fake core directory, asks InstallUtils.startOptimize
 * to run, starts the UtilsProcessService the app requested and pumps the main looper until the
 * install callback reports. Both tests call FreshApp.init first, so the app-wide setup exists
 * before any service is created.
 */
package com.kuaishou.webkit.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.webkit.extension.KsEventFlowManager;
import com.kuaishou.webkit.extension.KwSdk;
import com.kuaishou.webkit.internal.loader.InstallUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Job 110: the web kernel's child process binds its core, and its utils process optimises and installs a new core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChildProcessServiceTest {

    @Test
    public void childProcessWithoutCoreReportsRendererFailure() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        KsEventFlowManager.getInstance().setEnabled(true);
        // Flushing once before the bind drains events left by earlier work, so the later flush
        // holds only what onBind recorded.
        KsEventFlowManager.getInstance().flush(KsEventFlowManager.FlowType.CHILD_PROCESS_EVENTS, KsEventFlowManager.PROCESS_SCOPE_FLOW_UUID);

        Intent intent = new Intent(app, ChildProcessService.class).putExtra("renderer", 1);
        ChildProcessService service = Robolectric.buildService(ChildProcessService.class, intent).create().get();
        // With no core installed, onBind returns no binder and records the renderer-provider
        // failure instead.
        assertNull(service.onBind(intent));
        String events = KsEventFlowManager.getInstance().flush(KsEventFlowManager.FlowType.CHILD_PROCESS_EVENTS,
                KsEventFlowManager.PROCESS_SCOPE_FLOW_UUID).toString();
        assertTrue(events, events.contains("core_renderer_provider_failed"));
    }

    @Test
    public void utilsProcessOptimisesAndInstallsNewCore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // Clearing the static receiver keeps one set by an earlier test in the same JVM out of
        // this run.
        UtilsProcessService.sResultReceiver = null;
        File soDir = new File(app.getFilesDir(), "kswebview");
        // The version folder and its apk, with the config file naming version 2.1.0, make up the
        // new core the optimiser is given.
        new File(soDir, "2.1.0").mkdirs();
        new File(new File(soDir, "2.1.0"), "ks_webview.apk").createNewFile();
        try (FileWriter w = new FileWriter(new File(soDir, "new_libkswebview_config.so"))) {
            w.write("version=2.1.0\nabi=arm64-v8a\n");
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean succeeded = new AtomicBoolean();
        // Only onFinishWithError records the outcome and releases the latch; onFinish does nothing
        // here.
        KwSdk.InstallCallback callback = new KwSdk.InstallCallback() {
            @Override public void onFinish(boolean success, boolean alreadyExists) { }
            @Override public void onFinishWithError(boolean success, boolean alreadyExists, String error) {
                succeeded.set(success);
                done.countDown();
            }
        };
        assertTrue(InstallUtils.startOptimize(app, soDir, "device", callback, 30000));

        // the host starts the service the app asked for
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UtilsProcessService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildService(UtilsProcessService.class, started).create().startCommand(0, 1);
        // Each round runs pending main-looper work and then waits up to 50 ms, so the loop gives
        // up after about 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(succeeded.get());
        // The libksconfig.so file and the optimize_succeed marker are the files the install must
        // leave in the core directory.
        assertTrue(new File(soDir, "libksconfig.so").exists());
        assertTrue(new File(soDir, "optimize_succeed").exists());
    }
}
