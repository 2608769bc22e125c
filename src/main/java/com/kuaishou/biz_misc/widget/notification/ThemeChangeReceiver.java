/*
 * Turns each system configuration-change broadcast into an UPDATE_THEME start command for
 * NotificationService, which then re-reads night mode and rebuilds its notification.
 */
package com.kuaishou.biz_misc.widget.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

/**
 * 主题变化广播接收器
 *
 * 监听系统主题变化（亮色/夜间）和配置变化
 *
 */
public class ThemeChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "ThemeChangeReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.applyVoidTwoRefs(context, intent, this, ThemeChangeReceiver.class, "1")) {
            return;
        }
        String action = intent.getAction();

        // Every configuration change, not only a switch between light and dark, triggers a
        // rebuild; other actions are ignored.
        if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            Intent serviceIntent = new Intent(context, NotificationService.class);
            // Must equal NotificationService.ACTION_UPDATE_THEME, or onStartCommand will only
            // re-post the current notification.
            serviceIntent.setAction("UPDATE_THEME");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26+ the service must then call startForeground promptly, which
                    // onStartCommand does first.
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            } catch (Throwable e) {
                // Failures to start the service are logged and dropped, so a theme change may
                // leave the old colors in place.
                ShopCodebaseLog.error(TAG, "ThemeChangeReceiver start NotificationService error", e);
            }
        }
    }
}
