/*
 * Signs a customer in from a second phone straight through the back end, signs the seller in on
 * the app and opens the message tab's search. It then types the customer's last four digits and
 * taps the row reading them. The chat page the app starts must target the customer's user id.
 */
package com.kuaishou.merchant.message.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;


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
        ShopStart.messageTab(main);
        Start.findId(Start.top(main), "cs_search_button").performClick();
        // open waits up to 10 s for the app to start this page, so the button click above must
        // come first.
        Activity search = ShopStart.open(MessageSearchActivity.class);
        Start.type(search, "", "1357");
        ShopStart.tap(search, "商家1357");

        assertEquals(customer, ShopStart.started(MessageActivity.class).getStringExtra("target_id"));
    }
}
