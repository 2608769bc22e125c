/*
 * Sends a text share through SystemShareApi with a listener that records each callback by name.
 * The first test follows the chooser path: it reads the chooser the page started, broadcasts the
 * chosen component as the chooser would, then calls the share-result handler for REQUEST_CODE and
 * expects only complete. The second test names an app the device lacks and expects only error.
 */
package com.kwai.kwaishare.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.kwai.kwaishare.kit.ShareKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import share2.ShareListener;
import systemshare.SystemShareRequest;

/** Job 83: the system chooser's pick is recorded, so the share is reported as completed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SysShareClickReceiverTest {

    @Test
    public void aPickedAppIsRecordedAndTheShareIsNotCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        ShareKitConfig.INSTANCE.setContext(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // This request names no target package or class, which sends it through the chooser
        // checked below.
        SystemShareRequest request = new SystemShareRequest(page, 0, 0, 1, SysContentType.TEXT, "see my shop",
                null, 1, null, null, true, "Share", null);
        request.setListener(new ShareListener() {
            @Override public void onError(Integer errCode, String errMsg) { events.add("error"); }
            @Override public void onStart() { events.add("start"); }
            @Override public void onCancel() { events.add("cancel"); }
            @Override public void onComplete(Object result) { events.add("complete"); }
        });

        new SystemShareApi().handle(request);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("see my shop", sent.getStringExtra(Intent.EXTRA_TEXT));

        // EXTRA_CHOSEN_COMPONENT carries the picked app, as the system sends it when a chooser
        // pick is made; idling the looper next delivers the broadcast.
        app.sendBroadcast(new Intent(SysShareClickReceiver.ACTION_SHARE_CLICK)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.other.app", "com.other.app.Send")));
        ShadowLooper.idleMainLooper();
        // The result handler is called as if the chooser's activity result for REQUEST_CODE came
        // back with RESULT_OK and no data.
        ShareKitConfig.INSTANCE.getShareActivityResultHandler().invoke(SystemShareApi.REQUEST_CODE, Activity.RESULT_OK, null);

        assertFalse(events.toString(), events.contains("cancel"));
        // Exactly one event is expected: no start is recorded on this path, and the recorded pick
        // keeps the result from being reported as a cancel.
        assertEquals(Collections.singletonList("complete"), events);
    }

    /** Job 83: a direct share to an app that is not installed fails to launch, and the listener hears an error. */
    @Test
    public void aShareThatCannotLaunchReportsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        ShareKitConfig.INSTANCE.setContext(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, starting an activity that nothing installed resolves fails
        // instead of being recorded.
        shadowOf(app).checkActivities(true);
        List<String> events = new ArrayList<>();
        SystemShareRequest request = new SystemShareRequest(page, 0, 0, 1, SysContentType.TEXT, "see my shop",
                null, 1, "com.other.chat", "com.other.chat.Send", false, null, null);
        request.setListener(new ShareListener() {
            @Override public void onError(Integer errCode, String errMsg) { events.add("error"); }
            @Override public void onStart() { events.add("start"); }
            @Override public void onCancel() { events.add("cancel"); }
            @Override public void onComplete(Object result) { events.add("complete"); }
        });

        new SystemShareApi().handle(request);

        // The failed launch reports only error, with no start or cancel before it.
        assertEquals(Collections.singletonList("error"), events);
    }
}
