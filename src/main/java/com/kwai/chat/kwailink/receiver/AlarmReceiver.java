/*
 * Runs a wakeup alarm that reschedules itself every ten minutes. register schedules a broadcast of
 * ACTION addressed to this receiver, and onReceive handles it on the KwaiLinkGlobal executor. When
 * ConfigManager.enableOptimizeOnOrphan() is true, the handler cancels the alarm; otherwise it
 * starts the link service, forces a reconnect and schedules the next alarm. Each alarm fires once,
 * so the chain continues only while onReceive keeps calling register.
 */
package com.kwai.chat.kwailink.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.chat.kwailink.service.KwaiLinkServiceBinder;
import com.kwai.robust.PatchProxy;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG         = "AlarmReceiver";
    public static final String ACTION      = "com.kwai.chat.kwailink.heartbeat";
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public static final long   INTERVAL    = 10 * 60 * 1000L;

    @Override
    public final void onReceive(Context context, final Intent intent) {
        if (PatchProxy.applyVoidTwoRefs(context, intent, this, AlarmReceiver.class, "1")) {
            return;
        }

        // The work runs on the executor so onReceive returns quickly. Anything thrown while
        // submitting is swallowed, which drops this tick together with its rescheduling.
        try {
            KwaiLinkGlobal.getExecutor().execute(() -> {
                KLogKlink.i(TAG, "onReceive, action=" + intent.getAction());
                if (ConfigManager.enableOptimizeOnOrphan()) {
                    unregister();
                } else {
                    // Service start and reconnect run before register, which arms the next firing
                    // INTERVAL from now.
                    startService(context);
                    mayRaceImmediately();
                    register();
                }
            });
        } catch (Throwable e) {
            // need not handle
        }
    }


    public final void mayRaceImmediately() {
        if (PatchProxy.applyVoid(null, this, AlarmReceiver.class, "2")) {
            return;
        }

        KLogKlink.i(TAG, "mayRaceImmediately");
        try {
            // Binder exceptions are logged and not rethrown, so register still runs afterwards.
            KwaiLinkServiceBinder.getInstance().forceReconnet();
        } catch (Exception e) {
            KLogKlink.w(TAG, "mayRaceImmediately, exception=" + e.getMessage());
        }
    }

    public final void startService(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, AlarmReceiver.class, "3")) {
            return;
        }

        KLogKlink.i(TAG, "startService");
        try {
            Intent intent = new Intent();
            // The service is named by a class-name string, so renaming that class is not caught at
            // compile time.
            intent.setComponent(new ComponentName(context, "com.kwai.chat.kwailink.service.NewKwaiLinkService"));
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {
            KLogKlink.w(TAG, "startService, exception=" + e.getMessage());
        }
    }

    public static void register() {
        if (PatchProxy.applyVoid(null, null, AlarmReceiver.class, "4")) {
            return ;
        }

        try {
            KLogKlink.i(TAG, "register, schedule to run in " + INTERVAL + "ms");
            AlarmManager mgr = (AlarmManager) KwaiLinkGlobal.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(ACTION);
            intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), AlarmReceiver.class.getName());
            intent.setPackage(KwaiLinkGlobal.getContext().getPackageName());
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls resolve to the same
            // PendingIntent. AlarmManager then replaces any pending alarm for it, so at most one
            // is scheduled.
            PendingIntent pi = PendingIntent.getBroadcast(KwaiLinkGlobal.getContext(),
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // elapsedRealtime counts time since boot, including sleep, which matches the
            // ELAPSED_REALTIME_WAKEUP type that wakes the device.
            long nextRepeat = SystemClock.elapsedRealtime() + INTERVAL;
            if (Build.VERSION.SDK_INT >= 23) {
                // 这个方法与AlarmManager.setExact()一样，唯一的不同在于使Alarm在doze模式（MM）时也运行
                mgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextRepeat, pi);
            } else {
                // API 19 to 22 use setExact because plain set is inexact from API 19, while below
                // 19 plain set is exact.
                if (Build.VERSION.SDK_INT >= 19) {
                    mgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextRepeat, pi);
                } else {
                    mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextRepeat, pi);
                }
            }
        } catch (Exception e) {
            KLogKlink.w(TAG, "register, exception=" + e.getMessage());
        }
    }

    public final void unregister() {
        if (PatchProxy.applyVoid(null, this, AlarmReceiver.class, "5")) {
            return ;
        }

        try {
            KLogKlink.i(TAG, "unregister");
            AlarmManager mgr = (AlarmManager) KwaiLinkGlobal.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(ACTION);
            intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), AlarmReceiver.class.getName());
            intent.setPackage(KwaiLinkGlobal.getContext().getPackageName());
            // This must match the intent built in register in action, component, package and
            // request code, because cancel removes only alarms whose PendingIntent equals this
            // one.
            PendingIntent pi = PendingIntent.getBroadcast(KwaiLinkGlobal.getContext(), 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mgr.cancel(pi);
        } catch (Throwable e) {
            KLogKlink.w(TAG, "unregister, exception=" + e.getMessage());
        }
    }
}
