/*
 * Sends a post.previewVideo call through BridgeCenter.callBridge with an RN bridge context made
 * from a bare FragmentActivity and a LaunchModel. The main looper is then idled so the module's
 * work and its reply run. The started intent is read from the activity's shadow and checked for
 * the player class and the video path extra. The callback's one-slot array is checked for a
 * success reply containing "1". Bridge modules are registered before the call.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;

import bridge4.BridgeInitializer;

import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.player.VideoPlayerActivity;
import com.kwai.bridge.BridgeCenter;

import krn.nsr.KrnNsrBridgeContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 66: an RN page's post.previewVideo call reaches the publish-media module, which opens the player and answers success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostBridgeModuleImplTest {

    @Test
    public void previewVideoCallOpensThePlayerAndAnswersSuccess() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        // the start's bridge init registers the bridge modules
        BridgeInitializer.init();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bridge context needs a launch model, so a bundle id and component name are set on
        // it.
        LaunchModel model = new LaunchModel.Builder().setBundleId("KwaishopGoodsEdit").setComponentName("Video").build();
        String[] reply = new String[1];

        BridgeCenter.callBridge(new KrnNsrBridgeContext(page, model), "post", "previewVideo",
            "{\"filePath\":\"/sdcard/DCIM/goods.mp4\"}", new ResultCallback<Object>() {
                @Override public void onSuccess(Object result) { reply[0] = String.valueOf(result); }
                // An error reply is prefixed with "error", so the failure message shows the call
                // went the error way.
                @Override public void onError(int code, String message, Bundle extra) { reply[0] = "error " + message; }
            });
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the start instead of launching, so the player intent is read from
        // the page's shadow.
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/goods.mp4", player.getStringExtra(VideoPlayerActivity.KEY_VIDEO_PATH));
        // The reply doubles as the assertion message, so a failure shows what the module answered.
        assertTrue(reply[0], reply[0].contains("1"));
    }
}
