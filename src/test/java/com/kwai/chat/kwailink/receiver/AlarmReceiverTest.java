/*
 * Runs the IM SDK start and reads the heartbeat alarm it armed from the shadow AlarmManager. It
 * then delivers that alarm's saved intent to AlarmReceiver by hand and checks that the link
 * service was started and a fresh alarm armed at the same interval.
 */
package com.kwai.chat.kwailink.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kuaishou.merchant.core.init.IMSDKInitModule;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 36: the start arms the IM link's heartbeat alarm 10 minutes on; each alarm restarts the link
 * service and arms the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void startArmsTheHeartbeatWhichRestartsTheLinkServiceAndArmsTheNext() throws Exception {
        Application device = RuntimeEnvironment.getApplication();
        ShopStart.withConsent();
        // the start's IM step (ChannelInitTask), which a JVM shared by several tests runs only once
        IMSDKInitModule.initImSdk(device);
        // Idling runs whatever the IM start posted to the main looper before the alarm is read.
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) device.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        // The exact sum holds because idling runs tasks without moving the clock, so now plus
        // INTERVAL still equals the time set when the alarm was armed.
        assertEquals(SystemClock.elapsedRealtime() + AlarmReceiver.INTERVAL, first.triggerAtTime);
        Intent heartbeat = shadowOf(first.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), heartbeat.getComponent().getClassName());

        new AlarmReceiver().onReceive(device, heartbeat);
        CountDownLatch done = new CountDownLatch(1);
        // The latch task queues behind the receiver's work on the same executor; waiting for it,
        // for up to 10 s, lets that work finish before the checks.
        KwaiLinkGlobal.getExecutor().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals("com.kwai.chat.kwailink.service.NewKwaiLinkService",
                shadowOf(device).getNextStartedService().getComponent().getClassName());
        assertEquals(SystemClock.elapsedRealtime() + AlarmReceiver.INTERVAL,
                alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
