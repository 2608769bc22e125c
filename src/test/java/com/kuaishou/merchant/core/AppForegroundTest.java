package com.kuaishou.merchant.core;

import static org.junit.Assert.assertEquals;

import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's foreground state: in the foreground while a page of it is on the screen, in the background once its last page stops. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundTest {

    @Test
    public void theAppIsInTheBackgroundOnceItsLastPageStops() throws Exception {
        ShopStart.signIn("13952000005");
        assertEquals(Boolean.FALSE, App.isInBackground);

        ShopStart.leave();
        assertEquals(Boolean.FALSE, App.isInBackground);
        ShopStart.runUntil(() -> Boolean.TRUE.equals(App.isInBackground));
        assertEquals(Boolean.TRUE, App.isInBackground);
    }
}
