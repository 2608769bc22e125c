package com.kuaishou.merchant.message.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.chat.sdk.signal.KwaiSignalManager;

import home.task.dialog.ChallengePopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28 (link state): after sign-in the IM link is connected, so the message tab's bar does not read 网络连接中…; a reconnect keeps it connected. */
@RunWith(RobolectricTestRunner.class)
public class CsStatusBarPresenterTest {

    @Test
    public void theMessageTabShowsTheLinkConnectedAfterSignIn() throws Exception {
        MainActivity main = ShopStart.signIn("13951000003");
        assertTrue(ShopStart.runUntil(() -> KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState() == 2));
        ChallengePopupDialog[] popUp = new ChallengePopupDialog[1];
        ShopStart.runUntil(() -> (popUp[0] = ShopStart.fragment(main.getSupportFragmentManager(), ChallengePopupDialog.class)) != null);
        Start.find(popUp[0].buttonLayout, "去完成").performClick();
        ShopStart.tap(main, "消息");
        ShopStart.runUntil(() -> Start.findId(Start.top(main), "cs_search_button") != null);

        assertNull(Start.find(Start.top(main), "网络连接中…"));
        KwaiSignalManager.getInstance().getKwaiLinkClient().forceReconnet();
        assertEquals(2, KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState());
    }
}
