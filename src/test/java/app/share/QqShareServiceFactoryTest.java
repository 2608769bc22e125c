package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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
import org.robolectric.shadows.ShadowLooper;

import app.init.ShareInitializer;
import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: a QQ text share hands the share message straight to QQ's share page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QqShareServiceFactoryTest {

    @Test
    public void aTextShareOpensQqsSharePageWithTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The installed package gets a version name and an ApplicationInfo with the same package
        // name, so a lookup of the package finds a complete entry.
        qq.versionName = "9.0.0";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(app.getPackageManager()).installPackage(qq);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        any.mShareAnyData.mShareMethod = "TEXT";
        any.mShareAnyData.mShareMode = "SYSTEM";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mShareMessage = "Come see my shop https://shop.example/s/1";
        conf.setAnyResponse(any);

        new KsShareManager<>(conf, null).r("kwaishare://qq");
        ShadowLooper.idleMainLooper();

        // The intent is read from the activity's starts for a result; a plain startActivity would
        // not be recorded here.
        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getComponent().getPackageName());
        assertTrue(sent.getComponent().getClassName().endsWith("JumpActivity"));
        assertEquals("Come see my shop https://shop.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
