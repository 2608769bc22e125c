package com.kuaishou.biz_misc.widget.appshortcut;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.kuaishou.merchantshop.ShopStart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 94: after sign-in the launcher icon's long-press menu holds the seller's entrances from the back end. */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {

    @Test
    public void theSellersEntrancesBecomeTheLaunchersShortcuts() throws Exception {
        ShopStart.signIn("13700137001");
        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        ShopStart.runUntil(() -> launcher.getDynamicShortcuts().size() == 3);
        List<ShortcutInfo> shortcuts = launcher.getDynamicShortcuts();

        assertEquals(3, shortcuts.size());
        assertEquals("订单", shortcuts.get(0).getShortLabel().toString());
        assertEquals("ksshop://universial?pageCode=order_list", shortcuts.get(0).getIntent().getDataString());
    }
}
