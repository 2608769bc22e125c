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
import com.google.gson.JsonParser;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;

import app.account.MerchantHostPlugin;
import app.config9.HostConfig;
import app.service2.ServiceRegistry;
import im.chat.ChatMessageManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 29: for a signed-in user, a ksshop://message link opens the single chat of its target, under the
 * name that the back end gives it; typed texts are sent in order (a blank one is not), show in the
 * chat as sent, and the conversation shows in the message tab with that name and the last text.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void typedTextsAreSentInOrderAndShowInTheChatAndTheMessageTab() throws Exception {
        String partner = otherSeller("13800143044");
        ShopStart.signIn("13800143043");
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner));
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        AbstractCustomerServiceFragment chat = (AbstractCustomerServiceFragment)
                page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof SingleUserMessageFragment);
        assertEquals("MERCHANT", chat.getArguments().getString("key_im_subbiz"));
        EditText editor = chat.getView().findViewById(res.R.id.editor);
        View send = chat.getView().findViewById(res.R.id.sendButton);
        KwaiConversation conversation = new KwaiConversation(0, partner);
        assertTrue(ShopStart.runUntil(() -> find(page.getWindow().getDecorView(), "商家3044") != null));

        // typed one after another, as a user does: each is sent before the next is typed (the chat
        // looks up the partner's info before each send, so two texts sent at once race)
        int[] sent = {0};
        for (String text : new String[] {"first question", "   ", "second question"}) {
            editor.setText(text);
            send.performClick();
            if (!text.isBlank()) {
                sent[0]++;
                assertTrue(ShopStart.runUntil(() -> ChatMessageManager.getInstance("MERCHANT").getMessageList(conversation).size() == sent[0]));
            }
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
        assertTrue(ShopStart.runUntil(() -> find(tab.getView(), "second question") != null
                && find(tab.getView(), "商家3044") != null));
    }

    /** Another seller signs in on another device (a code asked for, then typed); answers its user id. */
    static String otherSeller(String phone) throws Exception {
        String server = System.getProperty(HostConfig.SERVER_SETTING);
        post(server + "/pass/kuaishou/sms/code", "phone=" + phone);
        String answer = post(server + "/pass/kuaishou/login/mobileCode", "phone=" + phone + "&smsCode=" + LocalServer.lastSms());
        return JsonParser.parseString(answer).getAsJsonObject().get("userId").getAsString();
    }

    static String post(String url, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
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
