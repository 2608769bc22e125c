/*
 * Delivers a customer's IM message straight to the app's message listener and checks where it
 * shows. Each test signs in two other accounts, one as the customer and one only to chat with. It
 * then signs in the shop and opens that chat so the shop's IM owner id is set. arrives builds a
 * text message whose extra names that owner under the MERCHANT key and pushes it into the
 * listener. With the settings page open, a banner reading customer:message appears on it. With the
 * app in the background, a notification titled 小店客服 appears and the main page shows no banner.
 */
package cs.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.TextMsg;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import java.util.Collections;
import java.util.Map;

import app.registry.ProviderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solvenex.SolveNexBizManager;

/**
 * Job 95: a customer's message that arrives while another page of the app is open shows the
 * customer-service banner on that page; with the app in the background it is the chat notification.
 */
@RunWith(RobolectricTestRunner.class)
public class CsInAppNoticeManagerTest {

    @Test
    public void aCustomerMessageOnAnotherPageShowsTheBanner() throws Exception {
        // signInElsewhere returns the account id used here as the customer, the message's sender.
        String customer = ShopStart.signInElsewhere("13952000001");
        String other = ShopStart.signInElsewhere("13952000006");
        ShopStart.signIn("13952000002");
        // Opening a chat with the other account signs the shop in to its chats so arrives has an
        // owner id, while the customer's own chat stays closed.
        chatWith(other);
        Activity settings = ShopStart.openLink("ksshop://setting");

        arrives(customer, "还有货吗");

        // The banner is found by its text, the sender id and the message joined by a colon.
        assertTrue(ShopStart.runUntil(() -> Start.find(settings.getWindow().getDecorView(), customer + ":还有货吗") != null));
    }

    @Test
    public void inTheBackgroundTheMessageIsTheChatNotification() throws Exception {
        String customer = ShopStart.signInElsewhere("13952000003");
        String other = ShopStart.signInElsewhere("13952000007");
        MainActivity main = ShopStart.signIn("13952000004");
        chatWith(other);
        // leave takes the app out of the foreground; waiting for App.isInBackground ensures the
        // message arrives only once the app counts as backgrounded.
        ShopStart.leave();
        ShopStart.runUntil(() -> Boolean.TRUE.equals(App.isInBackground));

        arrives(customer, "在吗");

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(ShopStart.runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        // No banner is drawn on the main page; the message appears only as the notification.
        assertEquals(null, Start.find(main.getWindow().getDecorView(), customer + ":在吗"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("小店客服", shadowOf(shown).getContentTitle());
        assertEquals("在吗", shadowOf(shown).getContentText());
    }

    /** The seller opens the chat with a customer, as a link to it does: the shop signs in to its chats. */
    private static void chatWith(String customer) throws Exception {
        ShopStart.openLink("ksshop://message?target_id=" + customer);
        // Waits until the IM token manager has an owner id; the wait's result is not asserted.
        ShopStart.runUntil(() -> !TextUtils.isEmpty(IMTokenManager.instance.getOwnerId()));
    }

    /**
     * The customer's message to this shop (its MERCHANT extra names the shop's IM owner), as the IM
     * SDK hands a pushed message to the app's listener.
     */
    private static void arrives(String customer, String text) throws Exception {
        KwaiMessageProto.ImMessageExtra merchant = new KwaiMessageProto.ImMessageExtra();
        // Naming this shop's owner in the MERCHANT extra marks the message as addressed to the
        // shop.
        merchant.ownerId = IMTokenManager.instance.getOwnerId();
        Map<String, byte[]> extras = Collections.singletonMap("MERCHANT", MessageNano.toByteArray(merchant));
        // Computes the exact size of the map written as field 7 with string keys and bytes values,
        // so serializeMapField fills the buffer completely.
        byte[] extra = new byte[InternalNano.computeMapFieldSize(extras, 7, InternalNano.TYPE_STRING, InternalNano.TYPE_BYTES)];
        InternalNano.serializeMapField(CodedOutputByteBufferNano.newInstance(extra), extras, 7, InternalNano.TYPE_STRING, InternalNano.TYPE_BYTES);
        TextMsg msg = new TextMsg(0, customer, text, extra);
        msg.setSubBiz("MERCHANT");
        msg.setSender(customer);
        // nanoTime gives each built message a different sequence number.
        msg.setSeq(System.nanoTime());
        msg.setReadStatus(1);
        // The message is then handed to the msgChangeListener of the SolveNexBizManager found in
        // the registry, as the IM SDK hands over a pushed message.
        msg.setSentTime(System.currentTimeMillis());
        ((SolveNexBizManager) ProviderRegistry.getProvider(-1562091320)).msgChangeListener.onKwaiMessagePush(1, Collections.singletonList(msg));
    }
}
