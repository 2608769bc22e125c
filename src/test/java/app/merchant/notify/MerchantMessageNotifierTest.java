package app.merchant.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.init.MerchantShopInit;
import app.message.chat.SingleUserMessageFragment;
import app.startup4.ReleaseConfigInitTask;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.push.notification.NotificationHelper;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kwai.imsdk.msg.KwaiMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 36: tapping the local notification of a customer's message opens the chat with that customer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantMessageNotifierTest {

    @Test
    public void notificationTapOpensTheChatOfTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        NotificationHelper.init();
        KwaiMsg msg = new KwaiMsg(0, "3003");
        msg.setSubBiz("merchant");
        msg.setText("在吗");

        new MerchantMessageNotifier().showMessageNotification(msg);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        shown.contentIntent.send();

        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment chat = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof SingleUserMessageFragment);
        assertEquals("3003", chat.getArguments().getString("target_id"));
    }
}
