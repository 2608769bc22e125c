package com.kuaishou.base_rn.init.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.krn.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 55: a ksshop://krn link opens the React-Native page of its bundle and component. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KrnRouterActivityTest {

    @Test
    public void krnLinkOpensTheBundlesPageAndTheRouterCloses() {
        // The bundle id and component name come from the query parameters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://krn?bundleId=ShopOrder&componentName=List"));

        // Only create() is run, so the router's work happens in its creation step.
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, link).create().get();

        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals("com.kuaishou.base_rn.init.page.KwaiRnActivity", page.getComponent().getClassName());
        // The launch model travels as a serializable extra under the key rn_launch_model.
        LaunchModel model = (LaunchModel) page.getSerializableExtra("rn_launch_model");
        assertEquals("ShopOrder", model.getBundleId());
        assertEquals("List", model.getComponentName());
        // The router finishes itself once it has started the page.
        assertTrue(router.isFinishing());
    }
}
