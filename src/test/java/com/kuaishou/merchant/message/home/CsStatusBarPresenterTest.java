package com.kuaishou.merchant.message.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.chat.sdk.signal.KwaiSignalManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28 (link state): once the shop is signed in to IM (a chat opened after sign-in), the IM link is connected, so the message tab's bar does not read 网络连接中…; a reconnect keeps it connected. */
@RunWith(RobolectricTestRunner.class)
public class CsStatusBarPresenterTest {

    @Test
    public void theMessageTabShowsTheLinkConnectedAfterSignIn() throws Exception {
        String customer = ShopStart.signInElsewhere("13951000011");
        MainActivity main = ShopStart.signIn("13951000003");
        // a chat opened signs the shop in to IM, on the link
        ShopStart.openLink("ksshop://message?target_id=" + customer).finish();
        assertTrue(ShopStart.runUntil(() -> KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState() == 2));
        ShopStart.messageTab(main);

        assertNull(Start.find(Start.top(main), "网络连接中…"));
        KwaiSignalManager.getInstance().getKwaiLinkClient().forceReconnet();
        assertEquals(2, KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState());
    }
}
