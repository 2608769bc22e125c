package com.kuaishou.merchant.message.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.message.chat.SingleUserMessageFragment;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;

import app.account.MerchantHostPlugin;
import app.service2.ServiceRegistry;
import im.chat.ChatMessageManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 29: for a signed-in user, a ksshop://message link opens the single chat of its target; typed texts
 * are sent in order (a blank one is not), show in the chat as sent, and the conversation shows in
 * the message tab with the last text.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void typedTextsAreSentInOrderAndShowInTheChatAndTheMessageTab() throws Exception {
        ShopStart.signIn("13800143043");
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=2043"));
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        AbstractCustomerServiceFragment chat = (AbstractCustomerServiceFragment)
                page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof SingleUserMessageFragment);
        assertEquals("MERCHANT", chat.getArguments().getString("key_im_subbiz"));
        EditText editor = chat.getView().findViewById(res.R.id.editor);
        View send = chat.getView().findViewById(res.R.id.sendButton);
        KwaiConversation conversation = new KwaiConversation(0, "2043");

        for (String text : new String[] {"first question", "   ", "second question"}) {
            editor.setText(text);
            send.performClick();
        }
        assertTrue(ShopStart.runUntil(() -> chat.getAdapter().getItemCount() == 2));

        // the blank text stayed unsent; the two texts were accepted in order, and show as sent
        List<KwaiMsg> kept = ChatMessageManager.getInstance("MERCHANT").getMessageList(conversation);
        assertEquals(2, kept.size());
        assertEquals("first question", kept.get(0).getText());
        assertEquals("second question", kept.get(1).getText());
        assertTrue(kept.get(0).getSeq() < kept.get(1).getSeq());
        for (KwaiMsg msg : kept) {
            assertEquals(KwaiMsg.STATE_SENT, msg.getMessageState());
        }
        assertNotNull(find(chat.getView(), "second question"));
        assertEquals("", editor.getText().toString());

        // the message tab lists the conversation with its last text
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).createFragment(new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        find(tab.getView(), "全部会话").performClick();
        assertTrue(ShopStart.runUntil(() -> find(tab.getView(), "second question") != null));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
