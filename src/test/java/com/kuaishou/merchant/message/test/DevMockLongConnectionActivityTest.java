/*
 * Sets up the start's pieces by hand on a plain Application: the app, its services with the
 * preferences, passport callbacks and toasts. It stores one link server address and opens the
 * long-connection page with a scanned JSON code. After a tap on its clear-cache button, the stored
 * address must be gone and the page finishing.
 */
package com.kuaishou.merchant.message.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.config3.DefaultPrefs;
import app.config3.ViewIds;
import app.init.MerchantShopInit;
import app.startup4.SharedComponentInitTask;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 96: the mock long-connection page opened with a scanned code clears the stored link server and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevMockLongConnectionActivityTest {

    @Test
    public void clearCacheDropsTheStoredLinkServerAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's service init sets up the preferences
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's shared-component task sets up toasts
        SharedComponentInitTask.INSTANCE.execute();
        // Reading the value back first proves the store keeps it, so the null at the end comes
        // from the button and not from a write that never held.
        DefaultPrefs.setLinkDefaultServerInfo(Arrays.asList("link.example:443"));
        assertEquals(Arrays.asList("link.example:443"), DefaultPrefs.getLinkDefaultServerInfo(List.class));
        // The page is opened the way a scan opens it, with the scanned JSON under qr_code_result.
        Intent scanned = new Intent(app, DevMockLongConnectionActivity.class)
                .putExtra("qr_code_result", "{\"requestHost\":\"https://mock.example\"}");

        DevMockLongConnectionActivity page = Robolectric.buildActivity(DevMockLongConnectionActivity.class, scanned).setup().get();
        page.findViewById(ViewIds.clearCacheButton).performClick();

        // Once no address is stored, the getter answers null, and that is what the clear must
        // leave behind.
        assertNull(DefaultPrefs.getLinkDefaultServerInfo(List.class));
        assertTrue(page.isFinishing());
    }
}
