package com.kuaishou.biz_profile.setting.associatedaccount.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.merchant.core.FreshApp;

import popup.toast.PopupInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import com.kwai.library.widget.popup.toast.KSToast;

import java.time.Duration;

import res.R;

/** Job 44: the associated-accounts page shows the bound list first (empty when the request fails) and the unbound list on its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssociatedAccountManagementActivityTest {

    @Test
    public void tabsSwitchBetweenBoundAndUnboundLists() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start sets up the toasts and pop-ups of every page
        PopupInitializer.initPopups(app);
        AssociatedAccountManagementActivity page =
            Robolectric.buildActivity(AssociatedAccountManagementActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        Fragment bound = page.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(bound instanceof AssociatedAccountListFragment && bound.isVisible());
        // nobody is signed in: the back end refuses the request, the error is told in a toast
        for (int i = 0; i < 100 && KSToast.getCurrentToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull(KSToast.getCurrentToast().getBuilder().getText().toString());
        // and the bound list stays on its empty state
        assertEquals(View.VISIBLE, bound.getView().findViewById(R.id.view_empty).getVisibility());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Fragment unbound = page.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(unbound instanceof AssociatedAccountListFragment && unbound.isVisible());
        assertTrue(bound.isHidden());
    }
}
