package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareAnyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.init.ShareInitializer;
import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: a QQ card share goes through the QQ share API and opens QQ's chat share with the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QqWebPageServiceTest {

    @Test
    public void aCardShareOpensQqsChatShareWithTheTitleAndLink() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "9.0.0";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(app.getPackageManager()).installPackage(qq);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        // Unlike the text share this uses APP mode, and the subtitle is expected back as the
        // summary extra.
        any.mShareAnyData.mShareMethod = "CARD";
        any.mShareAnyData.mShareMode = "APP";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mTitle = "My shop";
        any.mShareAnyData.mShareObject.mSubTitle = "New arrivals";
        any.mShareAnyData.mShareObject.mShareUrl = "https://shop.example/s/1";
        conf.setAnyResponse(any);

        new KsShareManager<>(conf, null).r("kwaishare://qq");
        // Idling runs the queued main-thread work, so the start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        // The intent is checked by its package rather than by a component, unlike the text share's
        // JumpActivity check.
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("qq", sent.getStringExtra("key_share_target"));
        assertEquals("My shop", sent.getStringExtra("title"));
        assertEquals("New arrivals", sent.getStringExtra("summary"));
        assertEquals("https://shop.example/s/1", sent.getStringExtra("targetUrl"));
    }
}
