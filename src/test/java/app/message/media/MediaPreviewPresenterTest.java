/*
 * Opens a chat with a partner by link, builds a video message whose attachment path points at an
 * existing file, and opens the media viewer for it from that chat. The viewer's
 * MediaDetailFragment sits at android.R.id.content. The test waits for the fragment's pager to
 * become visible, presses back, and waits until the viewer reports it is finishing.
 */
package app.message.media;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import java.io.File;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.mediadetail.MediaDetailFragment;
import com.kuaishou.merchant.message.chat.mediadetail.MediaMsgDetailActivity;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat video viewer (job 32): a chat's video opens in the viewer, which shows it; back closes the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewPresenterTest {

    @Test
    public void aVideosViewerShowsAndBackClosesIt() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000017");
        ShopStart.signIn("13951000016");
        BaseFragmentActivity chat = (BaseFragmentActivity) ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        KVideoMsg video = new KVideoMsg(0, partner, "", "", "", 1280, 720, 3000);
        video.setSeq(8);
        // createTempFile makes a real, empty file, so the attachment path names a file that
        // exists.
        video.setAttachmentFilePath(File.createTempFile("video", ".mp4").getPath());

        MediaMsgDetailActivity.openActivity(chat, new Rect(0, 0, 100, 100), video);
        MediaMsgDetailActivity viewer = ShopStart.open(MediaMsgDetailActivity.class);
        MediaDetailFragment pages = (MediaDetailFragment) viewer.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The pager is awaited rather than checked at once, and the assert needs runUntil to
        // report that the condition came true.
        assertTrue(ShopStart.runUntil(() -> pages.pager.getVisibility() == View.VISIBLE));
        viewer.onBackPressed();
        assertTrue(ShopStart.runUntil(viewer::isFinishing));
    }
}
