package com.kuaishou.merchant.message.chat.mediadetail.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchantshop.R;

import app.init.MerchantShopInit;
import app.startup4.ReleaseConfigInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 32: a file message opens the file viewer, which names the file and its size and starts the download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileMsgDetailActivityTest {

    @Test
    public void fileMessageOpensTheViewerWhichStartsTheDownload() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=2001"))).setup().get();

        // a tap on a file message in the chat opens the viewer like this (FileMsgPresenter)
        FileMsgDetailActivity.openActivity(chat, "pdf", "https://cdn.example/files/report.pdf", "report.pdf", "12 KB");
        Intent opened = shadowOf(chat).getNextStartedActivity();
        // As with any start under Robolectric, the page exists only once it is built from the
        // recorded intent.
        FileMsgDetailActivity page = Robolectric.buildActivity(FileMsgDetailActivity.class, opened).setup().get();

        assertEquals("report.pdf", ((TextView) page.findViewById(R.id.nameText)).getText().toString());
        // The size shows behind a fixed label, so the given 12 KB becomes 文件大小：12 KB, with a
        // full-width colon.
        assertEquals("文件大小：12 KB", ((TextView) page.findViewById(R.id.sizeText)).getText().toString());
        TextView action = page.findViewById(R.id.actionButton);
        assertEquals(page.getString(R.string.download), action.getText().toString());
        // The visibility checks follow the click with no idling, so the button is swapped for the
        // progress bar within the click itself.
        action.performClick();
        // downloading: the progress ring takes the button's place
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, action.getVisibility());
    }
}
