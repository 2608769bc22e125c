/*
 * Opens a KRN pendant link through the ActivityBridge service and checks that it shows as a
 * CenterKrnFloatingFragment dialog, tagged with the link and hosting a KwaiRnFragment for the
 * named component; it then passes the returned id to setDelay and checks that the fragment is
 * gone.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.krn2.KrnInitializer;
import app.service2.ServiceRegistry;
import krn.floating.CenterKrnFloatingFragment;

/** Seller home pendant: its KRN link opens floating over the page, and setDelay with its id closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityBridgeImplTest {

    @Test
    public void pendantOpensAndIsDismissedById() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        KrnInitializer.initKrn(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String link = "kwai://krn?bundleId=StarHomePendant&componentName=Pendant";

        // As SellerHomeFragment2.loadPendant and dismissPendant call it.
        long pendantId = ((ActivityBridge) ServiceRegistry.getService(1561179559)).openBundle(page, link);
        // Fragment transactions are posted to the main looper, so the looper is drained first;
        // without this, the fragment manager lookups below would not yet see the pendant.
        ShadowLooper.idleMainLooper();
        // The id is the handle that setDelay receives later to find this pendant, so zero counts
        // as a failed open.
        assertNotEquals(0, pendantId);
        // The link string doubles as the fragment tag, so looking up that same string finds the
        // pendant.
        Fragment pendant = page.getSupportFragmentManager().findFragmentByTag(link);
        assertTrue(pendant instanceof CenterKrnFloatingFragment);
        assertTrue(((CenterKrnFloatingFragment) pendant).getDialog().isShowing());
        KwaiRnFragment rn = (KwaiRnFragment) pendant.getChildFragmentManager().getFragments().get(0);
        assertEquals("Pendant", rn.requireLaunchModel().getComponentName());

        ((ActivityBridge) ServiceRegistry.getService(1561179559)).setDelay(pendantId);
        // Drained again so the removal has run before isAdded and the tag lookup are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(pendant.isAdded());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(link));
    }
}
