package com.kuaishou.merchant.core.init;

import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.chat.sdk.signal.KwaiSignalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 57: a sign-in refreshes the global config, whose subscriber signs the shop in to IM (its link connected), with no chat opened. */
@RunWith(RobolectricTestRunner.class)
public class ImSignInAfterSignInTest {

    @Test
    public void theMessageTabIsConnectedAfterSignInWithNoChatOpened() throws Exception {
        MainActivity main = ShopStart.signIn("13957000001");
        ShopStart.messageTab(main);

        // the link connects once the owner token, asked for by the IM sign-in, has come
        assertTrue(ShopStart.runUntil(() -> KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState() == 2));
    }
}
