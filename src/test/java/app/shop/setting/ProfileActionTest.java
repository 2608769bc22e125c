package app.shop.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.init.MerchantShopInit;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import dialogkit.ViewIdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: logging out from settings asks, in a dialog fitted to the stored accounts, which to log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileActionTest {

    @Test
    public void logoutAsksWhichAccountsToLeave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();

        ProfileAction.confirmLogout();
        // the stored accounts are counted in the background; the dialog follows on the main thread
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
        ListView items = dialog.findViewById(ViewIdRes.items);
        // no single stored account here, so both choices are offered
        assertEquals(2, items.getAdapter().getCount());
        TextView last = items.getAdapter().getView(1, null, items).findViewById(ViewIdRes.itemText);
        assertEquals("退出全部账号", last.getText().toString());
    }
}
