package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.account.HomePlugin;
import app.config3.ViewIds;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.library.widget.popup.toast.KSToast;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import popup.toast.PopupInitializer;

/** Job 47: screenshot feedback opens the legacy feedback form with the screenshot sent for upload; "my feedback" opens the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityTest {

    @Test
    public void screenshotFeedbackOpensTheFormWithTheShot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        PopupInitializer.initPopups(app);
        ImageManager.init(app, new ImageInitParams("{}"));
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[] {1, 2, 3});
        }

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((HomePlugin) ServiceRegistry.getService(817290680)).openTab(host, shot.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // the shot is added to the photos 100 ms after the page opens and goes to upload at once;
        // with no shop server the upload fails, the page says so and drops the tile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 400 && KSToast.getCurrentToast() == null; i++) {
            Thread.sleep(50); // the failed upload answers from a network thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片上传失败", KSToast.getCurrentToast().getBuilder().getText().toString());
        assertEquals(1, page.mBinding.feedbackPhoto.getChildCount());

        ((ViewGroup) page.mActionBar.findViewById(ViewIds.right_view)).getChildAt(0).performClick();
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedBackHistoryActivity.class.getName(), history.getComponent().getClassName());
        // the history page opens on its list (empty: the shop server has no history here)
        FeedBackHistoryActivity list = Robolectric.buildActivity(FeedBackHistoryActivity.class, history).setup().get();
        assertNotNull(list.mBinding.recyclerView.getAdapter());
    }
}
