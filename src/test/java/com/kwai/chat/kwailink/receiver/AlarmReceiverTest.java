package com.kwai.chat.kwailink.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 36: the link's heartbeat alarm restarts the link service and arms itself again 10 minutes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmReceiverTest {

    @Test
    public void heartbeatStartsTheLinkServiceAndArmsTheNextAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KwaiLinkGlobal.init(app, null);

        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION));
        CountDownLatch done = new CountDownLatch(1);
        KwaiLinkGlobal.getExecutor().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals("com.kwai.chat.kwailink.service.NewKwaiLinkService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(SystemClock.elapsedRealtime() + AlarmReceiver.INTERVAL,
                alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
