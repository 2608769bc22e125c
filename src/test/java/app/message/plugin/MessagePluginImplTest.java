package app.message.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.account.MerchantHostPlugin;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;
import app.startup4.ReleaseConfigInitTask;

import center.MessageCenterConfigManager;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.api.bridge.beans.BuyerInfo;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.message.chat.base.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import singleton.SingletonLocator;

import sync.MessageSyncManager;

/** Job 35: the report centre's call opens the chat with the reported buyer, carrying the report params; and the IM enabling the start does (job 28's tab rests on it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagePluginImplTest {

    @Test
    public void reportCallOpensTheBuyersChatWithTheReportParams() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        CsReportParams report = new CsReportParams(1, null, null, null,
                new BuyerInfo("3003", "buyer", "https://example.com/a.png"), 20, null, null, null, "report_done", 1);

        // the report page is on screen; its bridge call nativeReport hands the params to the host plugin (service 317494678)
        Robolectric.buildActivity(android.app.Activity.class).setup();
        ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).reportCs(report);

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3003", chat.getStringExtra("target_id"));
        assertEquals("MERCHANT", chat.getStringExtra("key_im_subbiz"));
        CsReportParams carried = Parcels.unwrap(chat.getParcelableExtra("key_cs_report_v3"));
        assertEquals("report_done", carried.getCallbackEventName());
    }

    @Test
    public void enablingImWithNobodySignedInStartsSyncButAsksNoConfigs() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        MessageSyncManager.getInstance().stop();

        // IMSDKInitModule hands the IM its enable flag this way at start and on each global config
        ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).setEnabled(true);

        assertTrue(MessageSyncManager.getInstance().isStarted());
        assertFalse(((MessageCenterConfigManager) SingletonLocator.get(-459026006)).isRequested());
    }
}
