package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchantshop.ShopStart;
import com.kwai.sharelib.KsShareListener;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareAnyResponse;
import com.kwai.sharelib.model.ShareInitResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: the "more" channel opens the system share sheet with the share's title and link. */
@RunWith(RobolectricTestRunner.class)
public class SystemShareChannelTest {

    @Test
    public void moreChannelsOpensTheSystemChooserWithTheContent() {
        ShopStart.withConsent();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        any.mShareAnyData.mShareMethod = "CARD";
        any.mShareAnyData.mShareMode = "SYSTEM";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mTitle = "My shop ";
        any.mShareAnyData.mShareObject.mShareUrl = "https://shop.example/s/1";
        conf.setAnyResponse(any);
        List<Throwable> finished = new ArrayList<>();
        KsShareListener<ShareConfiguration> listener = new KsShareListener<ShareConfiguration>() {
            @Override public int getFinishStatus(Throwable throwable) { return 0; }
            @Override public void onOpStart(ShareConfiguration c, ShareInitResponse.SharePanelElement e) { }
            @Override public void onOpFinish(ShareConfiguration c, ShareInitResponse.SharePanelElement e, Throwable t) { finished.add(t); }
        };

        new KsShareManager<>(conf, listener).r("kwaishare://more");
        ShadowLooper.idleMainLooper();

        assertEquals(0, finished.size());
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("My shop https://shop.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(sent.getComponent());
    }
}
