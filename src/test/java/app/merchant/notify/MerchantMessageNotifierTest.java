/*
 * Two tests check local notifications for customer messages. The first runs the start steps
 * directly and has MerchantMessageNotifier show a notification for a message from 3003. It fires
 * the notification's content intent and builds the activity the tap resolves to, expecting the
 * single-user chat for that target. The second runs a fuller start through ShopStart. It opens a
 * chat so the shop gets its IM owner id and sends the app to the background. It then pushes two
 * messages with unparseable content into the manager's message listener and waits for two
 * notifications with the same title and text. received builds each pushed message.
 */
package app.merchant.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.init.MerchantShopInit;
import app.message.chat.SingleUserMessageFragment;
import app.registry.ProviderRegistry;
import app.startup4.ReleaseConfigInitTask;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.push.notification.NotificationHelper;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import im.message.ImMessageFactory;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import solvenex.SolveNexBizManager;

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
        // The notification helper is initialised before any notification is shown.
        NotificationHelper.init();
        KwaiMsg msg = new KwaiMsg(0, "3003");
        msg.setSubBiz("merchant");
        // This message uses the lowercase sub-business "merchant", while received sets "MERCHANT".
        msg.setText("在吗");

        new MerchantMessageNotifier().showMessageNotification(msg);
        // Takes the first notification posted to the system NotificationManager, which the
        // notifier call above just added.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Firing the content intent makes Robolectric record the resulting activity start on the
        // application's shadow; the activity is not launched.
        shown.contentIntent.send();

        Intent tap = shadowOf(app).getNextStartedActivity();
        // The tap intent is resolved through the package manager, so the check is on the activity
        // it leads to, whether it names a class or is a link.
        assertEquals(MessageActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // The activity is built by hand from the tap intent, and the fragment in its content
        // container is then checked.
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment chat = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof SingleUserMessageFragment);
        assertEquals("3003", chat.getArguments().getString("target_id"));
    }

    @Test
    public void cardsWhoseContentDoesNotParseStillGiveTheirNotifications() throws Exception {
        // The two returned strings serve as the customer's id and the other chat's id. The shop
        // signs in after them with its own account.
        String customer = ShopStart.signInElsewhere("13800175400");
        String other = ShopStart.signInElsewhere("13800175401");
        ShopStart.signIn("13800175402");
        // the seller has a chat with someone else open, so the shop is signed in to its chats; then the app goes to the background
        ShopStart.openLink("ksshop://message?target_id=" + other);
        // Waits until the IM owner id is non-empty, because received copies it into each message's
        // extra.
        ShopStart.runUntil(() -> !TextUtils.isEmpty(IMTokenManager.instance.getOwnerId()));
        ShopStart.leave();
        // Boolean.TRUE.equals makes a null flag count as not yet in the background.
        ShopStart.runUntil(() -> Boolean.TRUE.equals(App.isInBackground));

        // a template card and a component card from the customer, each with content that is not a valid body
        byte[] notABody = {0x0a, (byte) 0xff};
        ((SolveNexBizManager) ProviderRegistry.getProvider(-1562091320)).msgChangeListener.onKwaiMessagePush(1,
                Arrays.asList(received(customer, 2008, notABody), received(customer, 3001, notABody)));

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // runUntil returns whether its condition came true, so this fails if the two notifications
        // never appear. A count of exactly 2 means one notification per card.
        assertTrue(ShopStart.runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 2));
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            // Each notification must show the same title and text, because neither message's
            // content could be read.
            assertEquals("小店客服", shadowOf(shown).getContentTitle());
            assertEquals("[未知消息]", shadowOf(shown).getContentText());
        }
    }

    /**
     * The customer's message of that type and content to this shop (its MERCHANT extra names the
     * shop's IM owner), as the IM SDK makes it of the stored row with the app's message factory.
     */
    private static KwaiMsg received(String customer, int type, byte[] content) {
        // The owner id is read when received is called, so the helper only works after the shop
        // has signed in to its chats.
        KwaiMessageProto.ImMessageExtra merchant = new KwaiMessageProto.ImMessageExtra();
        merchant.ownerId = IMTokenManager.instance.getOwnerId();
        KwaiMessageProto.ExtraInfo extra = new KwaiMessageProto.ExtraInfo();
        // The extra maps the key "MERCHANT" to the serialised ImMessageExtra that carries the
        // owner id.
        extra.byteArrayMap = Collections.singletonMap("MERCHANT", MessageNano.toByteArray(merchant));
        KwaiMsg row = new KwaiMsg(0, customer);
        row.setMsgType(type);
        row.setContentBytes(content);
        row.setExtra(MessageNano.toByteArray(extra));
        row.setSubBiz("MERCHANT");
        row.setSender(customer);
        // System.nanoTime never goes down within a run, so two calls in a row give the two
        // messages sequence numbers that differ and rise.
        row.setSeq(System.nanoTime());
        row.setReadStatus(1);
        // Category 0 is passed to the factory, the same single-chat category the first test's link
        // uses.
        return new ImMessageFactory().getMessage(row, 0);
    }
}
