package com.kuaishou.merchant.message.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import home.task.dialog.ChallengePopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: the message tab's search finds a customer that the back end holds by name and opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchTest {

    @Test
    public void aCustomerFoundByNameOpensTheirChat() throws Exception {
        String customer = ShopStart.signInElsewhere("13100131357");
        MainActivity main = ShopStart.signIn("13100131001");
        // the new shop's task pops up over the home page first; only its button closes it
        ChallengePopupDialog[] popUp = new ChallengePopupDialog[1];
        ShopStart.runUntil(() -> (popUp[0] = ShopStart.fragment(main.getSupportFragmentManager(), ChallengePopupDialog.class)) != null);
        Start.find(popUp[0].buttonLayout, "去完成").performClick();
        // the message tab of the bottom bar (the home's app list has a 消息 app too)
        View[] tab = new View[1];
        ShopStart.runUntil(() -> (tab[0] = Start.find(Start.findId(Start.top(main), "bottom_navigation"), "消息")) != null);
        while (!tab[0].isClickable()) {
            tab[0] = (View) tab[0].getParent();
        }
        tab[0].performClick();
        ShopStart.runUntil(() -> Start.findId(Start.top(main), "cs_search_button") != null);
        Start.findId(Start.top(main), "cs_search_button").performClick();
        Activity search = ShopStart.open(MessageSearchActivity.class);
        Start.type(search, "", "1357");
        ShopStart.tap(search, "商家1357");

        assertEquals(customer, ShopStart.started(MessageActivity.class).getStringExtra("target_id"));
    }
}
