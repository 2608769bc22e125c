package com.kuaishou.merchant.message.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.message.chat.SingleUserMessageFragment;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import app.init.MerchantShopInit;
import app.startup4.ReleaseConfigInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 29: a ksshop://message link opens the chat page with the single chat of its target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageActivityTest {

    @Test
    public void messageLinkOpensTheSingleChatOfItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's services (preferences) and its release session, as NormalApplication and the start tasks set them
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        // the launch check sets up the passport before any page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=2001"));
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment chat = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof SingleUserMessageFragment);
        assertEquals("2001", chat.getArguments().getString("target_id"));
        assertEquals("MERCHANT", chat.getArguments().getString("key_im_subbiz"));
        assertNotNull(chat.getView().findViewById(res.R.id.msg_emoji_bar_layout));
    }
}
