/*
 * Follows a back-end link from the signed-in home page into the universal container. After sign-in
 * the home cards load, and the test waits until a ChallengePopupDialog is attached. It clicks the
 * dialog's 去完成 button, then takes the UniversalActivity that the click started and checks its
 * holder fragment.
 */
package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import bririrel.BririRelFragment;
import home.task.dialog.ChallengePopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: a link of the home page that the back end serves (the new shop's task, 去完成 →
 * ksshop://universial?pageCode=goods_list) opens the universal container with that dynamic page.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalPageFromHomeTest {

    @Test
    public void theTasksLinkOpensItsDynamicPage() throws Exception {
        MainActivity main = ShopStart.signIn("13100131000");
        ShopStart.homeCards(main);
        // A one-slot array lets the lambda store the dialog it finds, because a lambda can only
        // capture effectively final locals.
        ChallengePopupDialog[] popUp = new ChallengePopupDialog[1];
        ShopStart.runUntil(() -> (popUp[0] = ShopStart.fragment(main.getSupportFragmentManager(), ChallengePopupDialog.class)) != null);
        Start.find(popUp[0].buttonLayout, "去完成").performClick();

        UniversalActivity page = ShopStart.open(UniversalActivity.class);
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("holder");
        // String.valueOf(shown) is the failure message, so it names the actual fragment, or null,
        // when the type is wrong.
        assertTrue(String.valueOf(shown), shown instanceof BririRelFragment);
        assertTrue(shown.isVisible());
        assertEquals("goods_list", shown.getArguments().getString("pageCode"));
    }
}
