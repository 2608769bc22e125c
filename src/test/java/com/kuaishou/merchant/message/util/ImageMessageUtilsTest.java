/*
 * Signs a partner in from another phone and the seller in on the app, then opens their chat
 * through a ksshop link as another app would. The chat's list is replaced with one image message
 * whose URL points at a path on the local back end. The test waits for the message's download
 * status to reach 2 while the chat page keeps running.
 */
package com.kuaishou.merchant.message.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.imsdk.msg.KwaiMsg;

import app.config9.HostConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 29 (chat rows): an image row whose picture cannot be downloaded shows as failed, and the chat stays open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMessageUtilsTest {

    @Test
    public void anImageThatFailsToDownloadLeavesTheChatOpen() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000005");
        ShopStart.signIn("13951000004");
        Activity page = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        // The host comes from the server setting that LocalServer fills in, so the download goes
        // to the local back end.
        KImageMsg image = new KImageMsg(0, partner, System.getProperty(HostConfig.SERVER_SETTING) + "/media/missing.jpg", 300, 200, null);
        image.setSender(partner);
        image.setId(1L);
        // The chat page holds its list fragment in android.R.id.content, so the lookup finds it
        // there; the cast to KwaiMsg rows is unchecked.
        RecyclerFragment<KwaiMsg> chat = (RecyclerFragment<KwaiMsg>)
                ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Showing this single row is what starts the picture download that the wait below watches.
        chat.getAdapter().setList(Collections.singletonList(image));

        assertTrue(ShopStart.runUntil(() -> image.getImageDownLoadStatus() == 2));
        assertFalse(page.isFinishing());
    }
}
