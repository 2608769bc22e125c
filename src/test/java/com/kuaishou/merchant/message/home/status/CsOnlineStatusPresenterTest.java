package com.kuaishou.merchant.message.home.status;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import app.registry.ProviderRegistry;
import config.ConfigSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28 (reception status): with the status switch on, the message tab shows the seller's reception status that the back end holds once the app is in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class CsOnlineStatusPresenterTest {

    @Test
    public void theMessageTabShowsTheReceptionStatus() throws Exception {
        MainActivity main = ShopStart.signIn("13951000010");
        ShopStart.messageTab(main);

        // the customer-service configuration turns the reception status on, and the app is in the foreground
        CustomerServiceConfigResponse.ConfigData config = new CustomerServiceConfigResponse.ConfigData();
        config.mMerchantCsStatusSwitch = true;
        ((ConfigSource) ProviderRegistry.get(-459026006)).update(config);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        boolean wasInBackground = !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (wasInBackground) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        try {
            assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(main), "接待中") != null));
        } finally {
            if (wasInBackground) {
                process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }
    }
}
