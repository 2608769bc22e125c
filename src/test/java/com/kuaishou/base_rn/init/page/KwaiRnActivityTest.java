package com.kuaishou.base_rn.init.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kuaishou.krn.page.KrnContainerFragment;
import com.kuaishou.merchantshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 56: the full React-Native page hosts the KRN fragment of its launch model with the RN container inside. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KwaiRnActivityTest {

    @Test
    public void krnLinkOpensThePageWithTheBundlesFragmentAndContainer() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://krn?bundleId=ShopOrder&componentName=List"));
        // The page's intent is taken from the router, so the test follows the same route as a real
        // link.
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, link).create().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(KwaiRnActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the page through creation, start and resume so the fragment and its views
        // exist.
        KwaiRnActivity page = Robolectric.buildActivity(KwaiRnActivity.class, intent).setup().get();

        KwaiRnFragment fragment = page.getFragment();
        assertNotNull(fragment);
        assertEquals("ShopOrder", fragment.requireLaunchModel().getBundleId());
        // The container fragment must be the first child of the page's fragment.
        assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof KrnContainerFragment);
        // The container view id comes from a separate ViewIds class, not from this module's R.
        assertNotNull(fragment.getView().findViewById(app.merchant.ViewIds.krn_container));
    }

    @Test
    public void pageThatFailsToLoadShowsTheErrorStateWithItsTopBar() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://krn?bundleId=ShopOrder&componentName=List"));
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, link).create().get();
        KwaiRnActivity page = Robolectric.buildActivity(KwaiRnActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        View root = page.getFragment().getView();

        // no React-Native runtime runs here, so the page reports a load error
        assertEquals(View.VISIBLE, root.findViewById(R.id.krn_empty_view).getVisibility());
        // The content view is hidden while the empty and error views are shown.
        assertEquals(View.GONE, root.findViewById(R.id.krn_content_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_view).getVisibility());
    }
}
