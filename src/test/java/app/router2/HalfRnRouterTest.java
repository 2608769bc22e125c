/*
 * Initialises the app and KRN, then launches an openhalfrn link through RouterLauncher from a
 * plain FragmentActivity. After the main looper runs, the dialog fragment is found in the
 * activity's fragment manager, tagged with the link string itself. Its dialog must be showing, and
 * its first child fragment must be an RN page launched with the componentName from the link.
 */
package app.router2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.krn2.KrnInitializer;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.router.RouterLauncher;

import krn.floating.CenterKrnFloatingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 60: a kwaimerchant://openhalfrn link opens its RN page in a dialog over the current page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HalfRnRouterTest {

    @Test
    public void openHalfRnLinkShowsTheRnDialog() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        KrnInitializer.initKrn(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String link = "kwaimerchant://openhalfrn?bundleId=KwaishopBSellerDialog&componentName=HalfPage";

        RouterLauncher.launch(page, link);
        // Idling the main looper runs any pending work before the fragment manager is searched for
        // the tag.
        shadowOf(Looper.getMainLooper()).idle();

        CenterKrnFloatingFragment dialog = (CenterKrnFloatingFragment) page.getSupportFragmentManager().findFragmentByTag(link);
        assertTrue(dialog.getDialog().isShowing());
        KwaiRnFragment rn = (KwaiRnFragment) dialog.getChildFragmentManager().getFragments().get(0);
        assertEquals("HalfPage", rn.requireLaunchModel().getComponentName());
    }
}
