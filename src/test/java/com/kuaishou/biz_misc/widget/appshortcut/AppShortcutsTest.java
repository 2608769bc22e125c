package com.kuaishou.biz_misc.widget.appshortcut;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.merchantshop.ShopStart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 94: once the app's start-up is over (here: the signed-in seller leaves the app), the launcher
 * icon's long-press menu holds the seller's entrances from the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {

    @Test
    public void theSellersEntrancesBecomeTheLaunchersShortcuts() throws Exception {
        ShopStart.signIn("13700137001");
        // the seller goes home: the process lifecycle, which the activities move on a device, goes to the background
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        ShopStart.runUntil(() -> launcher.getDynamicShortcuts().size() == 3);
        List<ShortcutInfo> shortcuts = launcher.getDynamicShortcuts();

        assertEquals(3, shortcuts.size());
        ShortcutInfo orders = shortcuts.stream().filter(s -> "订单".contentEquals(s.getShortLabel())).findFirst().get();
        assertEquals("ksshop://universial?pageCode=order_list", orders.getIntent().getDataString());
    }
}
