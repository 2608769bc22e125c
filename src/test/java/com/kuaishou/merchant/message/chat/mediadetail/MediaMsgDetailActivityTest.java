/*
 * Opens the media viewer for one message from a minimal activity and checks that its pager starts
 * on that message. ChatPage is an empty BaseFragmentActivity subclass, declared only so there is a
 * caller for openActivity. The image manager is initialized before the viewer is built. The checks
 * are that the pager uses the fragment's own adapter, that the current page holds the very message
 * passed in, and that initSeq carries its sequence number.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import app.init.MerchantShopInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 32 (media part): tapping a media message opens the viewer, which pages from that message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaMsgDetailActivityTest {

    public static class ChatPage extends BaseFragmentActivity {
    }

    @Test
    public void tappedMessageOpensTheViewerOnItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ImageManager.init(app, new ImageInitParams("{}"));
        ChatPage chat = Robolectric.buildActivity(ChatPage.class).setup().get();
        KwaiMsg msg = new KwaiMsg(0, "2001");
        msg.setSeq(7);

        MediaMsgDetailActivity.openActivity(chat, new Rect(0, 0, 100, 100), msg);
        // openActivity is only recorded under Robolectric, so the recorded intent is replayed into
        // a built viewer.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        MediaMsgDetailActivity viewer = Robolectric.buildActivity(MediaMsgDetailActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();

        MediaDetailFragment pages = (MediaDetailFragment) viewer.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertSame(pages.adapter, pages.pager.getAdapter());
        // assertSame rather than assertEquals: the page must hold the same message object that was
        // passed to openActivity.
        assertSame(msg, pages.adapter.getMsg(pages.pager.getCurrentItem()));
        // 7 is the sequence number set on the message above, carried through the intent into the
        // fragment.
        assertEquals(7L, pages.initSeq);
    }
}
