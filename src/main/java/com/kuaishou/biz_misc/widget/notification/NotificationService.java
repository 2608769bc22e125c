/*
 * Keeps a foreground service alive with an ongoing custom notification that shows data pushed by
 * DataPollingManager. onCreate creates the channel, reads night mode, starts the foreground
 * notification (with fallback views, since no data has arrived yet), registers ThemeChangeReceiver
 * and subscribes pollingListener. Each successful poll stores the data and rebuilds through
 * startForegroundNotification, buildNotification, applyThemeColors and createPendingIntent. A poll
 * failure, hidden or null data, or a build or startForeground error all go to closeNotification,
 * which tears everything down and stops the service. Configuration changes come back as
 * UPDATE_THEME start commands that re-read night mode and rebuild.
 */
package com.kuaishou.biz_misc.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.kuaishou.biz_misc.widget.base.DataPollingManager;
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil;
import com.kuaishou.merchant.core.model.NotificationData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

import app.main.ViewIds;
import app.main.ComponentIcons;
import app.main.NotificationIcons;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonProvider;
import polling.PollingCallback;

/**
 * 小组件常驻通知服务
 */
public class NotificationService extends Service {
    public static final String TAG = "NotificationService";
    public static final String CHANNEL_ID = "KSXDNotificationChannel";
    /**
     * The same id is passed to startForeground and cancel, so each rebuild replaces the one
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 10001;
    /**
     * Must match the literal action string that ThemeChangeReceiver sets on its start intent.
     */
    public static final String ACTION_UPDATE_THEME = "UPDATE_THEME";

    /**
     * Written by updateNightMode and read by applyThemeColors, so it must be refreshed before a
     * rebuild for colors to follow the system theme.
     */
    public boolean isNightMode = false;
    /**
     * Null until the first successful poll; while null, buildNotification shows the fallback views
     * and a theme update closes the service.
     */
    public NotificationData notificationData;
    /**
     * Set in createNotificationChannel and null if the system service is missing, which is why
     * every cancel call checks it.
     */
    public NotificationManager notificationManager;
    /**
     * Non-null only while registered; it is reset to null after unregistering so that
     * closeNotification and onDestroy do not both unregister it, which would throw.
     */
    public ThemeChangeReceiver themeReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        // Each method returns early when PatchProxy reports it handled the call. The channel must
        // exist before startForeground posts to it on API 26+, and night mode is read first so the
        // first notification already has the right colors.
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "1")) return;
        super.onCreate();
        createNotificationChannel();
        updateNightMode();
        startForegroundNotification();
        registerThemeReceiver();

        try {
            // Any throwable from subscribing is swallowed, leaving the fallback notification up
            // with no updates.
            DataPollingManager.getSharedInstance().addCallback(pollingListener);
        } catch (Throwable throwable) {
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(NotificationService.class)) {
            Object result = PatchProxy.applyThreeRefs(intent, Integer.valueOf(flags), Integer.valueOf(startId), this, NotificationService.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Runs before the action check because a start through startForegroundService obliges the
        // service to call startForeground promptly, whatever the action.
        startForegroundNotification();
        // The intent can be null when the system restarts the service, hence the guarded
        // getAction.
        if (ACTION_UPDATE_THEME.equals(intent != null ? intent.getAction() : null)) {
            ShopCodebaseLog.info(TAG, "\u5c0f\u7ec4\u4ef6\u6536\u5230 \u7cfb\u7edf\u4e3b\u9898\u989c\u8272\u53d8\u5316\u901a\u77e5");
            // A theme change before any successful poll shuts the whole service down instead of
            // redrawing the fallback.
            if (notificationData == null) {
                ShopCodebaseLog.info(TAG, "\u5c0f\u7ec4\u4ef6\u6536\u5230 \u7cfb\u7edf\u4e3b\u9898\u989c\u8272\u53d8\u5316\u901a\u77e5  -- data \u6570\u636e\u662fnull \u5173\u95ed\u901a\u77e5");
                closeNotification();
                return START_NOT_STICKY;
            }


            // Re-reads the mode and then rebuilds, so the notification picks up the new text
            // colors.
            updateNightMode();
            startForegroundNotification();
        }
        // Not sticky, so the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "4")) return;
        super.onDestroy();
        // Repeats the cleanup of closeNotification, because the service can also be destroyed by
        // the system without going through it.
        try {
            DataPollingManager.getSharedInstance().removeCallback(pollingListener);
            if (themeReceiver != null) {
                unregisterReceiver(themeReceiver);
                themeReceiver = null;
            }
            stopForeground(true);
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "\u79fb\u9664\u76f8\u5173\u76d1\u542c\u5f02\u5e38", e);
        }
    }

    /**
     * Created when the instance is constructed, so it is non-null by the time onCreate subscribes
     * it and onDestroy removes it.
     */
    public final PollingCallback pollingListener = new PollingCallback() {
        @Override
        public void onSuccess(NotificationData notificationData) {
            if (PatchProxy.applyVoidOneRefs(notificationData, this, getClass(), "1")) return;
            ShopCodebaseLog.info(TAG, "\u8f6e\u8be2\u6210\u529f\u5c1d\u8bd5\u66f4\u65b0\u5c0f\u7ec4\u4ef6");
            // Data that is null or flagged not to show stops the service rather than hiding rows.
            if (notificationData == null || !notificationData.isShowNotification) {
                closeNotification();
                return;
            }

            // The parameter shadows the field, so the outer instance is named explicitly; the
            // field must be set before the rebuild because buildNotification reads it.
            NotificationService.this.notificationData = notificationData;
            startForegroundNotification();
        }

        @Override
        public void onFailure(String errorMsg) {
            if (PatchProxy.applyVoidOneRefs(errorMsg, this, getClass(), "2")) return;
            // Any polling failure closes the notification and stops the service, so a later
            // success cannot redraw it.
            closeNotification();
        }
    };


    /**
     * 更新夜间模式
     */
    public final void updateNightMode() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "11")) return;
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as night, so NO and
        // UNDEFINED both give light colors.
        int nightModeFlags = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        isNightMode = (nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * 创建Notification Channel (Android 8.0+)
     */
    public final void createNotificationChannel() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "5")) return;
        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                ShopCodebaseLog.errorFormatted(TAG, "NotificationManager is null");
                return;
            }

            // Notification channels exist only from API 26, so older devices skip straight past.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // An existing channel is reused as is, so the settings below take effect only when
                // the channel is first created here.
                NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
                if (channel == null) {
                    channel = new NotificationChannel(
                            CHANNEL_ID,
                            "\u91cd\u8981\u4e1a\u52a1\u901a\u77e5",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
                    channel.setDescription("\u91cd\u8981\u4e1a\u52a1\u6570\u636e\u5b9e\u65f6\u663e\u793a");
                    channel.setShowBadge(true);
                    channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    channel.enableVibration(false);
                    channel.enableLights(false);
                    // Null sound, plus vibration and lights off, keeps the repeated rebuilds of
                    // this ongoing notification silent.
                    channel.setSound(null, null);

                    notificationManager.createNotificationChannel(channel);
                    ShopCodebaseLog.info(TAG, "Notification channel created successfully");
                } else {
                    ShopCodebaseLog.info(TAG, "Notification channel already exists");
                }
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "Failed to create notification channel", e);
        }
    }

    /**
     * 启动前台服务通知
     */
    public final void startForegroundNotification() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "6")) return;
        try {
            Notification notification = buildNotification();
            // notification == null: 关闭服务
            if (notification == null) {
                ShopCodebaseLog.errorFormatted(TAG, "\u521b\u5efa\u901a\u77e5\u5931\u8d25\uff0cnotification\u4e3anull");
                closeNotification();
                return;
            }

            //2.1、startForeground
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the foreground service type is passed explicitly as data sync.
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }

            ShopCodebaseLog.info(TAG, "\u5c0f\u7ec4\u4ef6 startForeground\u8c03\u7528\u6210\u529f");
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "startForeground\u5931\u8d25", e);
            // A startForeground failure also closes the service, so it never keeps running as a
            // background service.
            closeNotification();
        }
    }

    /**
     * 构建通知
     */
    public final Notification buildNotification() {
        Object result = PatchProxy.apply(null, this, NotificationService.class, "7");
        if (result != PatchProxyResult.class) {
            return (Notification) result;
        }
        try {
            // The layout id is logged in upper-case hex before the RemoteViews is built from it.
            int widgetShrinkViewId = ComponentIcons.notificationLayout;

            ShopCodebaseLog.info(TAG, "\u5c0f\u7ec4\u4ef6\u4f20\u5165\u7684\u5e03\u5c40id" + Integer.toHexString(widgetShrinkViewId).toUpperCase());

            // 初始化自定义RemoteViews
            RemoteViews remoteViews = new RemoteViews(getPackageName(), widgetShrinkViewId);
            // 设置夜间模式相关颜色
            applyThemeColors(remoteViews);


            if (notificationData != null) {

                // 设置主标题
                if (notificationData.resourceInfo != null) {
                    // The title and its click target are set only when resourceInfo is present;
                    // otherwise the layout keeps its own title text.
                    remoteViews.setTextViewText(ViewIds.title, notificationData.resourceInfo.title);


                    // 创建标题跳转Intent
                    Map<String, String> mainLogParams = notificationData.resourceInfo.logParams;
                    // Missing log params become an empty map, so the serialized flag id is an
                    // empty JSON object rather than null.
                    if (mainLogParams == null) {
                        mainLogParams = new HashMap<>();
                    }
                    String mainFlagId = GsonProvider.GSON.toJson(mainLogParams);

                    // Request codes are distinct per target (1000 for the title, 2000+i for rows,
                    // e.g. 2002 for the third row), because PendingIntents with equal intents and
                    // request codes would be shared and overwrite each other's extras.
                    PendingIntent mainPendingIntent = createPendingIntent(notificationData.resourceInfo.routePath, 1000, mainFlagId);

                    // 设置标题布局的点击事件
                    remoteViews.setOnClickPendingIntent(ViewIds.titleLayout, mainPendingIntent);
                }


                // 处理动态数量的数据项
                List<NotificationData.NavigationItem> navigationItems = notificationData.navigationItems;
                // A null list leaves all four rows untouched, unlike the fallback, which hides
                // them.
                if (navigationItems != null) {
                    // 动态设置数据项
                    int[][] itemIds = {
                            {ViewIds.itemLayout1, ViewIds.itemCount1, ViewIds.itemTitle1},
                            {ViewIds.itemLayout2, ViewIds.itemCount2, ViewIds.itemTitle2},
                            {ViewIds.itemLayout3, ViewIds.itemCount3, ViewIds.itemTitle3},
                            {ViewIds.itemLayout4, ViewIds.itemCount4, ViewIds.itemTitle4}
                    };
                    // 先隐藏所有数据项
                    for (int i = 0; i < itemIds.length; i++) {
                        // All rows start hidden so that rows past the end of the list stay hidden;
                        // with two items, rows 3 and 4 remain GONE.
                        remoteViews.setViewVisibility(itemIds[i][0], View.GONE);
                    }
                    // 根据实际数据数量设置显示和内容
                    for (int i = 0; i < Math.min(navigationItems.size(), itemIds.length); i++) {
                        NotificationData.NavigationItem item = navigationItems.get(i);
                        int[] currentItemIds = itemIds[i];
                        // 显示数据项
                        remoteViews.setViewVisibility(currentItemIds[0], View.VISIBLE);
                        // 设置文本内容
                        remoteViews.setTextViewText(currentItemIds[1], item.showCount);
                        remoteViews.setTextViewText(currentItemIds[2], item.title);

                        // 创建点击事件
                        Map<String, String> logParams = item.logParams;
                        if (logParams == null) {
                            logParams = new HashMap<>();
                        }
                        String flagId = GsonProvider.GSON.toJson(logParams);

                        PendingIntent pendingIntent = createPendingIntent(item.routePath, 2000 + i, flagId);
                        // The whole row, not just its text, is the click target.
                        remoteViews.setOnClickPendingIntent(currentItemIds[0], pendingIntent);
                    }
                }

            } else {
                // 没有数据时的兜底显示
                showFallbackViews(remoteViews);
            }
            //2、创建builder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    // 基本设置
                    .setSmallIcon(NotificationIcons.smallIcon)
                    .setCustomContentView(remoteViews)
                    .setOngoing(true) // 使用 setOngoing 设置常驻
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_STATUS)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setShowWhen(true)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setLocalOnly(false)
                    .setDefaults(0) // 确保没有默认的声音和震动
                    .setVibrate(new long[0]); // 设置空的震动模式

            //3、建造通知
            return builder.build();

        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "\u521b\u5efa\u901a\u77e5\u5931\u8d25", e);
            // Returning null tells startForegroundNotification to close the service.
            return null;
        }
    }

    /**
     * 创建PendingIntent
     */
    public final PendingIntent createPendingIntent(String routePath, int requestCode, String flagId) {
        if (PatchProxy.isSupport(NotificationService.class)) {
            Object result = PatchProxy.applyThreeRefs(routePath, Integer.valueOf(requestCode), flagId, this, NotificationService.class, "9");
            if (result != PatchProxyResult.class) {
                return (PendingIntent) result;
            }
        }
        // Reads notificationData.homePageUrl without a null check, so this may only be called
        // while notificationData is set, as buildNotification ensures.
        Intent intent = WidgetIntentUtil.INSTANCE.createWidgetIntent(this, routePath, notificationData.homePageUrl, "WIDGET_NOTIFY_BUTTON", flagId);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent so new
        // routes and flag ids reach it, and FLAG_IMMUTABLE satisfies the API 31+ requirement to
        // declare mutability.
        return PendingIntent.getActivity(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * 显示兜底视图
     */
    public final void showFallbackViews(RemoteViews remoteViews) {
        if (PatchProxy.applyVoidOneRefs(remoteViews, this, NotificationService.class, "8")) return;
        // 隐藏所有数据项，显示默认标题
        remoteViews.setTextViewText(ViewIds.title, "\u9996\u9875");
        remoteViews.setViewVisibility(ViewIds.itemLayout1, View.GONE);
        remoteViews.setViewVisibility(ViewIds.itemLayout2, View.GONE);
        remoteViews.setViewVisibility(ViewIds.itemLayout3, View.GONE);
        remoteViews.setViewVisibility(ViewIds.itemLayout4, View.GONE);
    }

    /**
     * 应用主题颜色
     */
    public final void applyThemeColors(RemoteViews remoteViews) {
        if (PatchProxy.applyVoidOneRefs(remoteViews, this, NotificationService.class, "12")) return;
        // Night mode uses light gray tones and day mode near-black ones; titles take the primary
        // color and counts the secondary one.
        int primaryTextColor = isNightMode ? Color.parseColor("#BEC9C5") : Color.parseColor("#222222");
        int secondaryTextColor = isNightMode ? Color.parseColor("#DDE4E1") : Color.parseColor("#1D1D1F");

        // 设置所有文案文本颜色
        remoteViews.setTextColor(ViewIds.title, primaryTextColor);  // 主标题
        remoteViews.setTextColor(ViewIds.itemCount1, secondaryTextColor); // 数据项1数字
        remoteViews.setTextColor(ViewIds.itemTitle1, primaryTextColor);  // 数据项1标题
        remoteViews.setTextColor(ViewIds.itemCount2, secondaryTextColor); // 数据项2数字
        remoteViews.setTextColor(ViewIds.itemTitle2, primaryTextColor);  // 数据项2标题
        remoteViews.setTextColor(ViewIds.itemCount3, secondaryTextColor); // 数据项3数字
        remoteViews.setTextColor(ViewIds.itemTitle3, primaryTextColor);  // 数据项3标题
        remoteViews.setTextColor(ViewIds.itemCount4, secondaryTextColor); // 数据项4数字
        remoteViews.setTextColor(ViewIds.itemTitle4, primaryTextColor);  // 数据项4标题
    }

    /**
     * 关闭通知
     */
    public final void closeNotification() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "3")) return;
        try {
            // 移除监听
            DataPollingManager.getSharedInstance().removeCallback(pollingListener);
            // 停止前台服务
            stopForeground(true);

            // 取消通知
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFICATION_ID);
            }

            // 停止服务
            stopSelf();
            // 卸载主题监听
            if (themeReceiver != null) {
                unregisterReceiver(themeReceiver);
                themeReceiver = null;
            }
        } catch (Throwable t) {
            // Throwable is caught so that a teardown failure never crashes the polling callback or
            // start command that triggered it.
            ShopCodebaseLog.error(TAG, "closeNotification\u5f02\u5e38", t);
        }
    }

    /**
     * 注册主题变化监听
     */
    public final void registerThemeReceiver() {
        if (PatchProxy.applyVoid(null, this, NotificationService.class, "10")) return;
        try {
            // The null check prevents registering a second receiver if this runs again.
            if (themeReceiver == null) {
                themeReceiver = new ThemeChangeReceiver();
                IntentFilter filter = new IntentFilter();
                // This configuration-change broadcast is delivered only to receivers registered at
                // runtime, which is why it is registered here and not declared statically.
                filter.addAction(android.content.Intent.ACTION_CONFIGURATION_CHANGED);
                registerReceiver(themeReceiver, filter);
                ShopCodebaseLog.info(TAG, "\u4e3b\u9898\u76d1\u542c\u5668\u6ce8\u518c\u6210\u529f");
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "\u6ce8\u518c\u4e3b\u9898\u76d1\u542c\u5668\u5931\u8d25", e);
        }
    }
}
