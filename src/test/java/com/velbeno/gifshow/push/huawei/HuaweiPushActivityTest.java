package com.velbeno.gifshow.push.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.startup4.PushInitTask;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.android.common.bean.Channel;
import com.kwai.android.register.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 87: the vendor's click trampoline opens the push's page and closes; a new vendor token is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HuaweiPushActivityTest {

    @Test
    public void clickOpensThePushPageAndTokenIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        PushInitTask.INSTANCE.run();

        Intent tap = new Intent(app, HuaweiPushActivity.class)
            .putExtra(HuaweiPushActivity.KEY_PUSH_CONTENT, "{\"pushId\":\"p9\",\"uri\":\"ksshop://message?target_id=7\"}");
        HuaweiPushActivity trampoline = Robolectric.buildActivity(HuaweiPushActivity.class, tap).create().get();
        ShadowLooper.idleMainLooper();
        assertTrue(trampoline.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getDataString().startsWith("ksshop://message"));
        assertEquals("huawei", opened.getStringExtra("provider"));
        assertEquals("p9", opened.getStringExtra("message_id"));
        assertEquals("push", opened.getStringExtra("source"));

        Robolectric.buildService(HuaweiPushMessageService.class).create().get().onNewToken("hw-token-1");
        assertEquals("hw-token-1", TokenManager.getToken(Channel.HUAWEI));
    }
}
