/*
 * Two Robolectric tests open the DIALOG link with SchemeIntentHelper.openScheme on a bare activity
 * prepared by openTopPage. They idle the main looper and look up the CenterKrnFloatingFragment
 * with dialogOf. The first expects a showing dialog whose first child fragment is a KwaiRnFragment
 * for the link's component name. The second adds merchantSellerDialogErrorAutoClose=1 and expects
 * no dialog left once the looper is idle.
 */
package app.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import app.krn2.KrnInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import krn.floating.CenterKrnFloatingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 58: a ksshop://kds/react/dialog link opens the RN page in a centre dialog over the top page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RnPluginImplTest {
    /**
     * The link already has a query, so the second test appends its extra parameter with "&".
     */
    private static final String DIALOG = "ksshop://kds/react/dialog?bundleId=KwaishopBSellerDialog&componentName=WeeklyReportDialog";

    private FragmentActivity openTopPage() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        // The RN side is initialised before the activity is built, and each test calls this first.
        KrnInitializer.initKrn(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Scans only the activity's top-level fragments and returns the first
     * CenterKrnFloatingFragment, or null when none is there, which the auto-close test checks for.
     */
    private CenterKrnFloatingFragment dialogOf(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterKrnFloatingFragment) {
                return (CenterKrnFloatingFragment) f;
            }
        }
        return null;
    }

    @Test
    public void dialogLinkShowsTheRnPageInACentreDialog() {
        FragmentActivity page = openTopPage();
        // openScheme returns whether it handled the link, and this test requires true.
        assertTrue(SchemeIntentHelper.openScheme(page, DIALOG));
        shadowOf(Looper.getMainLooper()).idle();

        CenterKrnFloatingFragment dialog = dialogOf(page);
        assertTrue(dialog.getDialog().isShowing());
        KwaiRnFragment rn = (KwaiRnFragment) dialog.getChildFragmentManager().getFragments().get(0);
        // requireLaunchModel gives the model the RN fragment was launched with. Its component name
        // must be the one from the link's query.
        assertEquals("WeeklyReportDialog", rn.requireLaunchModel().getComponentName());
    }

    @Test
    public void dialogAskedToAutoCloseClosesWhenThePageFailsToLoad() {
        FragmentActivity page = openTopPage();
        // The return value is not checked here. What counts is that no dialog remains after the
        // looper has run.
        SchemeIntentHelper.openScheme(page, DIALOG + "&merchantSellerDialogErrorAutoClose=1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, dialogOf(page));
    }
}
