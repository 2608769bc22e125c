package app.message.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29, a long-pressed message's menu: a text sent in a chat is recalled through its 撤回 (which
 * the dialog asks to confirm); its row turns into the recall notice, whose re-edit link puts the
 * text back into the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class RecalledMsgPresenterTest {

    @Test
    public void aRecalledTextTurnsIntoTheNoticeWhoseLinkPutsItBackIntoTheEditor() throws Exception {
        recallAndReedit("13800143092", "13800143091", "你好在吗");
    }

    /** The link carries the text in its query and in the notice's HTML: &, %, + and ' come back as typed. */
    @Test
    public void aRecalledTextWithALinksSpecialCharactersComesBackWhole() throws Exception {
        recallAndReedit("13800143094", "13800143093", "你好&在吗 it's 100%+1");
    }

    private static void recallAndReedit(String partnerPhone, String phone, String text) throws Exception {
        String partner = ShopStart.signInElsewhere(partnerPhone);
        ShopStart.signIn(phone);
        Activity chat = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        EditText editor = (EditText) Start.findId(Start.top(chat), "editor");
        editor.setText(text);
        Start.findId(Start.top(chat), "sendButton").performClick();
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(chat), "textMessage") != null));

        View row = Start.findId(Start.top(chat), "textMessage");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(chat), "复制") != null));
        ShopStart.tap(chat, "撤回");
        assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(chat), "确定撤回这条消息吗？") != null));
        ShopStart.tap(chat, "撤回");

        assertTrue(ShopStart.runUntil(() -> notice(Start.top(chat)) != null));
        assertEquals("你撤回了一条消息 重新编辑", notice(Start.top(chat)).getText().toString().replaceAll("\\s+", " "));
        assertNull(Start.findId(Start.top(chat), "textMessage"));
        assertTrue(Start.tapLink(Start.top(chat), "重新编辑"));
        assertTrue(ShopStart.runUntil(() -> text.contentEquals(editor.getText())));
    }

    /** The shown text that begins with the recall notice. */
    static TextView notice(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith("你撤回了一条消息")) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = notice(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
