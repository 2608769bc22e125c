package app.share2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.sharelib.KsShareListener;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareAnyResponse;
import com.kwai.sharelib.model.ShareInitResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.init.ShareInitializer;
import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: a Qzone token share puts the token on the clipboard and opens QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QzoneShareChannelTest {

    @Test
    public void aTokenShareCopiesTheTokenAndOpensQq() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName qqHome = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        // The activity gets a MAIN/LAUNCHER filter, so a launch-intent lookup for the QQ package
        // resolves to this component.
        pm.addActivityIfNotPresent(qqHome);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(qqHome, launcher);
        // The version is set on QQ's mutable package info after the activity is added; this line
        // needs that package entry to exist.
        pm.getInternalMutablePackageInfo("com.tencent.mobileqq").versionName = "9.0.0";
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        any.mShareAnyData.mShareMethod = "TOKEN";
        any.mShareAnyData.mShareMode = "APP";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mShareMessage = "#shop-token-7Q#";
        conf.setAnyResponse(any);
        List<Throwable> finished = new ArrayList<>();
        KsShareListener<ShareConfiguration> listener = new KsShareListener<ShareConfiguration>() {
            // Only onOpFinish records anything; onOpStart does nothing and getFinishStatus answers
            // 0 for every throwable.
            @Override public int getFinishStatus(Throwable throwable) { return 0; }
            @Override public void onOpStart(ShareConfiguration c, ShareInitResponse.SharePanelElement e) { }
            @Override public void onOpFinish(ShareConfiguration c, ShareInitResponse.SharePanelElement e, Throwable t) { finished.add(t); }
        };

        new KsShareManager<>(conf, listener).r("kwaishare://qzone");
        // idleFor moves the main looper's clock forward 3 seconds, running pending tasks and any
        // delayed up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, finished.size());
        assertEquals(null, finished.get(0));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#shop-token-7Q#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The launch is read from the application's shadow, not the activity's, and must name the
        // registered launcher component.
        assertEquals(qqHome, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
