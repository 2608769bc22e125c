/*
 * Sets up the app's services on a bare Application and runs the in-app notice start task on its
 * main-process path. It then builds a banner for a notice of biz type "cs" and reads its title
 * view. The test checks that the task registered a config for that type and that building the
 * banner works.
 */
package app.startup4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.config3.ViewIds;
import app.init.MerchantShopInit;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.inapplib.model.InAppNotification;

import inappengine.InAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 95: the in-app notice start task registers customer-service notices, which then get a banner view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppNotificationInitTaskTest {

    @Test
    public void startTaskLetsACustomerServiceNoticeRenderItsBanner() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // A running activity exists before the start task and the banner build.
        Robolectric.buildActivity(Activity.class).setup();

        InAppNotificationInitTask.INSTANCE.runOnMainProcess();

        InAppNotification notice = new InAppNotification();
        notice.setBizType("cs");
        notice.setTitle("Customer");
        notice.setContent("Where is my parcel?");
        // A non-null config for "cs" shows the start task registered that biz type with the
        // manager.
        assertNotNull(InAppManager.getInstance().getConfig("cs"));
        View banner = InAppManager.getInstance().buildView(notice);
        TextView text = banner.findViewById(ViewIds.im_tv_title);
        // The view under im_tv_title shows the notice's content, "Where is my parcel?", not its
        // title "Customer".
        assertEquals("Where is my parcel?", text.getText().toString());
    }
}
