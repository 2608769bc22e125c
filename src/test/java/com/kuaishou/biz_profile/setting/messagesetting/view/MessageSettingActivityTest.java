/*
 * Checks that the message-setting link resolves to MessageSettingActivity and that, with the app's
 * notifications off, the page shows its notification entrance and a click on it starts the
 * system's per-app notification settings. The order matters: the app and its services are reset
 * first, and notifications are switched off before the page is built.
 */
package com.kuaishou.biz_profile.setting.messagesetting.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import app.init.MerchantShopInit;
import app.resource.ids.ViewIds;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 43: ksshop://message_setting opens the notification settings; with notifications off its entrance opens the system switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageSettingActivityTest {

    @Test
    public void entranceOpensSystemNotificationSettingsWhenOff() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // Robolectric's shadow reports notifications as disabled, which is the case under test.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        Intent intent = SchemeIntentHelper.parseIntent("ksshop://message_setting");
        // Resolving through the package manager proves the manifest maps the parsed link to this
        // activity.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MessageSettingActivity.class.getName(), target.activityInfo.name);
        MessageSettingActivity page = Robolectric.buildActivity(MessageSettingActivity.class, intent).setup().get();
        // Runs posted main-thread work before the entrance is looked up.
        ShadowLooper.idleMainLooper();

        View entrance = page.findViewById(ViewIds.notification_entrance);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        entrance.performClick();
        // Under Robolectric the click starts nothing; the shadow records the intent.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.getAction());
        // The settings screen needs the package name extra to know which app to show.
        assertEquals(app.getPackageName(), opened.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
