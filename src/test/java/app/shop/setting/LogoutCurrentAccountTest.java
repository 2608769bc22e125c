package app.shop.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.ListView;

import app.account.LoginPlugin;
import app.account2.AccountHelper;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.switchuser.view.SwitchUserActivity;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;

import dialogkit.ViewIdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 19: with two accounts signed in, settings' 退出登录 → 退出当前账号 signs out the account in
 * use; the other one stays signed in and becomes the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutCurrentAccountTest {

    @Test
    public void leavingTheCurrentAccountKeepsTheOther() throws Exception {
        ShopStart.signIn("13949000021");
        String first = AccountHelper.getUserId();
        Robolectric.buildActivity(SwitchUserActivity.class).setup().get().findViewById(R.id.add_account).performClick();
        ShopStart.signInOnLoginPage("13949000022");
        assertNotEquals(first, AccountHelper.getUserId());

        Activity settings = ShopStart.openLink("ksshop://setting");
        ShopStart.tap(settings, "退出登录");
        // the dialog of choices that the tap opens (another page's pop-up may show beside it)
        ListView[] shown = new ListView[1];
        ShopStart.runUntil(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(ViewIdRes.items) != null) {
                    shown[0] = dialog.findViewById(ViewIdRes.items);
                }
            }
            return shown[0] != null;
        });
        ListView choices = shown[0];
        // a touch on the first row: 退出当前账号
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, choices.getItemIdAtPosition(0));
        ShopStart.runUntil(() -> first.equals(AccountHelper.getUserId()));

        assertEquals(first, AccountHelper.getUserId());
        LoginPlugin login = (LoginPlugin) ServiceRegistry.getService(1005742908);
        assertEquals(1, login.observeUnreadCount().blockingFirst().intValue());
    }
}
