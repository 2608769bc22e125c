package com.kuaishou.biz_misc.widget.appshortcut;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import app.init.MerchantShopInit;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 94: the launcher shortcuts follow the account: signed out, the server-defined ones are taken away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppShortcutRefresherTest {

    @Test
    public void signedOutStartRemovesTheDynamicShortcuts() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // shortcuts an earlier signed-in session left on the launcher
        shortcuts.setDynamicShortcuts(Collections.singletonList(new ShortcutInfo.Builder(app, "orders")
            .setShortLabel("Orders").setIntent(new Intent(Intent.ACTION_VIEW)).build()));

        // the end of the start brings the refresher up; nobody is signed in
        AppShortcutRefresher.INSTANCE.initialize();
        assertEquals(0, shortcuts.getDynamicShortcuts().size());
    }
}
