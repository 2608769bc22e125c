/*
 * Checks that a thirdApp share link makes the share manager start the app registered for the
 * wrapped link. The test registers an activity with a VIEW filter for the shopapp scheme, builds a
 * share configuration for a plain activity and passes a kwaishare link whose url parameter carries
 * the target. After the main looper runs, the listener must have seen exactly one finish without
 * an error. The application must also have started an intent whose data is the decoded link.
 */
package share3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.sharelib.KsShareListener;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareInitResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import app.init.ShareInitializer;
import sharebuilder.KsShareBuilder;

/** Job 81: a thirdApp share opens the app that handles the share's link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentShareProviderTest {

    @Test
    public void aThirdAppShareOpensTheAppOfTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName target = new ComponentName("com.example.shopapp", "com.example.shopapp.OpenActivity");
        // Without this activity and its scheme filter, nothing would handle shopapp links and the
        // share would have no app to open.
        pm.addActivityIfNotPresent(target);
        IntentFilter links = new IntentFilter();
        links.addAction(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("shopapp");
        pm.addIntentFilterForActivity(target, links);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        List<Throwable> finished = new ArrayList<>();
        KsShareListener<ShareConfiguration> listener = new KsShareListener<ShareConfiguration>() {
            // Only onOpFinish records anything, since the test checks just how the share ended.
            @Override public int getFinishStatus(Throwable throwable) { return 0; }
            @Override public void onOpStart(ShareConfiguration c, ShareInitResponse.SharePanelElement e) { }
            @Override public void onOpFinish(ShareConfiguration c, ShareInitResponse.SharePanelElement e, Throwable t) { finished.add(t); }
        };

        new KsShareManager<>(conf, listener).r("kwaishare://thirdApp?url=" + Uri.encode("shopapp://open?shop=1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.size());
        // A null throwable means the open finished without an error.
        assertNull(finished.get(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("shopapp://open?shop=1"), opened.getData());
    }
}
