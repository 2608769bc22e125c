package app.share.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.kwaishare.weibo.WeiboShareApi;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareAnyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.init.ShareInitializer;
import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: a Weibo card share goes through the Weibo API and opens Weibo's share page with the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeiboShareProviderTest {

    @Test
    public void aCardShareOpensWeibosSharePageWithTheTitleAndLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        // The callback counts the latch down whatever its ok flag says, so the wait only proves
        // that the callback ran within 10 seconds.
        CountDownLatch ready = new CountDownLatch(1);
        WeiboShareApi.init(app, ok -> ready.countDown());
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        any.mShareAnyData.mShareMethod = "CARD";
        any.mShareAnyData.mShareMode = "APP";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mTitle = "My shop";
        any.mShareAnyData.mShareObject.mShareUrl = "https://shop.example/s/1";
        conf.setAnyResponse(any);

        new KsShareManager<>(conf, null).r("kwaishare://weibo");
        // ShadowLooper.idleMainLooper runs pending main-thread work before the start is read.
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, opened.getAction());
        assertEquals("com.sina.weibo", opened.getPackage());
        assertEquals("My shop https://shop.example/s/1", opened.getStringExtra(Intent.EXTRA_TEXT));
    }
}
