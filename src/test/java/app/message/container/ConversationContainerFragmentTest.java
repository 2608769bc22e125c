package app.message.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.MerchantHostPlugin;
import app.message.conversation.ConversationFragment;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import app.init.MerchantShopInit;
import app.startup4.ReleaseConfigInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.service2.ServiceRegistry;

/** Job 28: the message tab shows the conversation list under its tab strip, opening on the tab asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationContainerFragmentTest {

    @Test
    public void messageTabShowsConversationsAndOpensTheAskedTab() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's services (preferences) and its release session, as NormalApplication and the start tasks set them
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        // the launch check sets up the passport before any page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // MainActivity takes the message tab from the host plugin (service 317494678)
        Fragment tab = ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).createFragment(new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        ConversationContainerFragment container = (ConversationContainerFragment) tab;
        assertEquals("merchant", container.getTabId(container.viewPager.getCurrentItem()));
        assertTrue(container.getCurrentFragment() instanceof ConversationFragment);
        assertNotNull(container.getCurrentFragment().getView());

        Fragment notices = ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).createFragment(
                new Intent().putExtra(ConversationContainerFragment.TAB_INDEX_KEY, "notification"));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, notices).commitNow();
        ConversationContainerFragment second = (ConversationContainerFragment) notices;
        assertEquals(second.getTabPosition("notification"), second.viewPager.getCurrentItem());
    }
}
