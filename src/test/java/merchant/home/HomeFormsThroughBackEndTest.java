package merchant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 22: the home tab shows the form of the home page that the account's user info names (ERA:
 * FormBFragment, ERA_NORMAL_MERCHANT: SellerHomeFragment3), with the account's ceiling bar; it
 * loads again, swaps for another form when the user info names it, and closes with the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFormsThroughBackEndTest {

    @After
    public void backToTheDefaultForm() {
        System.clearProperty("shop.server.renderWay");
    }

    @Test
    public void eraAccountGetsFormB() throws Exception {
        shownAndClosed("13954000001", "ERA", FormBFragment.class);
    }

    @Test
    public void eraNormalMerchantGetsSellerHome3() throws Exception {
        shownAndClosed("13954000002", "ERA_NORMAL_MERCHANT", SellerHomeFragment3.class);
    }

    @Test
    public void formBSwapsForTheRenderWayThatTheUserInfoNamesAfterAnError() throws Exception {
        System.setProperty("shop.server.renderWay", "13954000005:ERA");
        MainActivity main = ShopStart.signIn("13954000005");
        ShopStart.runUntil(() -> ShopStart.fragment(main.getSupportFragmentManager(), FormBFragment.class) != null);
        FormBFragment page = ShopStart.fragment(main.getSupportFragmentManager(), FormBFragment.class);
        Fragment holderPage = page.getParentFragment();

        // the account's home page is now the normal merchant's; the page engine's load fails
        System.setProperty("shop.server.renderWay", "13954000005:ERA_NORMAL_MERCHANT");
        page.onReload();
        ShopStart.runUntil(() -> holderPage.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG) instanceof SellerHomeFragment3);

        Fragment holder = holderPage.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG);
        assertEquals(SellerHomeFragment3.class, holder.getClass());
        assertNotNull(holder.getView());
        assertEquals(null, ShopStart.fragment(main.getSupportFragmentManager(), FormBFragment.class));
    }

    @Test
    public void sellerHome3SwapsForFormBOfTheBModeThatTheUserInfoNamesAfterAnError() throws Exception {
        System.setProperty("shop.server.renderWay", "13800175600:ERA_NORMAL_MERCHANT");
        MainActivity main = ShopStart.signIn("13800175600");
        ShopStart.runUntil(() -> ShopStart.fragment(main.getSupportFragmentManager(), SellerHomeFragment3.class) != null);
        SellerHomeFragment3 page = ShopStart.fragment(main.getSupportFragmentManager(), SellerHomeFragment3.class);
        Fragment holderPage = page.getParentFragment();
        // the first load's error: the user info still names this form
        int[] ticks = {0};
        ShopStart.runUntil(() -> ++ticks[0] > 40);

        // the account's home page is now form B; the page loads again (as its error page's
        // retry does) and the page engine's load fails
        System.setProperty("shop.server.renderWay", "13800175600:ERA");
        page.onPageReady();
        ShopStart.runUntil(() -> holderPage.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG) instanceof FormBFragment);

        Fragment holder = holderPage.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG);
        assertEquals(FormBFragment.class, holder.getClass());
        // the B mode of the form, as the home tab opens it for this account
        assertEquals(FormBFragment.FORM_B_EVROZA, holder.getArguments().getString("from"));

        // and back: form B's error swaps for the normal merchant's form again
        System.setProperty("shop.server.renderWay", "13800175600:ERA_NORMAL_MERCHANT");
        ((FormBFragment) holder).onReload();
        ShopStart.runUntil(() -> holderPage.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG) instanceof SellerHomeFragment3);
        assertEquals(null, ShopStart.fragment(main.getSupportFragmentManager(), FormBFragment.class));
    }

    private static void shownAndClosed(String phone, String renderWay, Class<? extends BaseLoadingFragment> form) throws Exception {
        System.setProperty("shop.server.renderWay", phone + ":" + renderWay);
        Start.type(ShopStart.askForCode(phone), "verification_code", LocalServer.lastSms());
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, ShopStart.started(MainActivity.class)).setup();
        MainActivity main = opened.get();
        ShopStart.runUntil(() -> ShopStart.fragment(main.getSupportFragmentManager(), form) != null);
        BaseLoadingFragment page = ShopStart.fragment(main.getSupportFragmentManager(), form);
        assertNotNull(page);
        assertEquals(HomeEntryFragment.HOLDER_TAG, page.getTag());
        // the ceiling bar names the signed-in account
        TextView nickname = page.getView().findViewById(R.id.ceiling_nickname);
        String name = "商家" + phone.substring(7);
        ShopStart.runUntil(() -> name.equals(String.valueOf(nickname.getText())));
        assertEquals(name, String.valueOf(nickname.getText()));

        // loads again: the page engine's load fails, and the user info still names this form
        page.onReload();
        int[] ticks = {0};
        ShopStart.runUntil(() -> ++ticks[0] > 40);
        Fragment holder = page.getParentFragment().getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG);
        assertEquals(page, holder);

        opened.pause().stop().destroy();
    }
}
