/*
 * Signs in the partner account first and uses its returned id as the chat target, then signs in
 * the merchant on main. A chat opened by link sends one text, and the test waits until the
 * partner's conversation holds exactly one message. With that chat finished, it shows the message
 * tab on main, taps the row by its label, and reads target_id from the MessageActivity start.
 */
package app.message.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.imsdk.KwaiConversation;

import im.chat.ChatMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28 (conversation list): a tap on a conversation row of the message tab opens that conversation's chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserPresenterTest {

    @Test
    public void aTapOnAConversationRowOpensItsChat() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000002");
        MainActivity main = ShopStart.signIn("13951000001");
        Activity chat = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        ((EditText) chat.findViewById(res.R.id.editor)).setText("第二条消息");
        chat.findViewById(res.R.id.sendButton).performClick();
        assertTrue(ShopStart.runUntil(() -> ChatMessageManager.getInstance("MERCHANT").getMessageList(new KwaiConversation(0, partner)).size() == 1));
        chat.finish();

        ShopStart.messageTab(main);
        ShopStart.tap(main, "商家0002");

        // The started chat must carry the same id that signInElsewhere returned and that the link
        // and the conversation used.
        assertEquals(partner, ShopStart.started(MessageActivity.class).getStringExtra("target_id"));
    }
}
