/*
 * Sends a krn link for a search results bundle through the router plugin and follows it over two
 * hops: the intent the plugin starts must resolve to KrnRouterActivity, and that activity, once
 * created with the intent, must start KwaiRnActivity with a launch model that carries the bundle
 * id and the decoded search key.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.account.RouterPlugin;
import app.service2.ServiceRegistry;

import com.kuaishou.base_rn.init.page.KrnRouterActivity;
import com.kuaishou.base_rn.init.page.KwaiRnActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 62: a KRN bundle the code names (the search results page) opens through the router plugin as its KRN page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopRouterTest {

    @Test
    public void searchResultBundleOpensAsItsKrnPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(search,
            "krn?bundleId=KwaishopBSearchResult&componentName=KwaishopBSearchResult&themeStyle=1&searchKey=" + Uri.encode("连衣裙"));

        // Robolectric does not launch started activities, so the intent is taken from the shadow's
        // queue and resolved through the package manager to see which activity the manifest maps
        // it to.
        Intent link = shadowOf(search).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(KrnRouterActivity.class.getName(), target.activityInfo.name);
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, link).create().get();
        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals(KwaiRnActivity.class.getName(), page.getComponent().getClassName());
        LaunchModel model = (LaunchModel) page.getSerializableExtra("rn_launch_model");
        assertEquals("KwaishopBSearchResult", model.getBundleId());
        // The key was passed through Uri.encode, so this equality shows that the query was decoded
        // on its way into the extras.
        assertEquals("连衣裙", model.getExtras().getString("searchKey"));
    }
}
