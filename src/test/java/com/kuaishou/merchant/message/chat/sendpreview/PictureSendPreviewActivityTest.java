/*
 * Builds the picture send preview from an intent carrying one QMedia extra, in the way the
 * quick-send presenter opens it, and then taps send. The activity must finish with RESULT_OK and a
 * result intent whose QMedia has the same file path. The album engine is initialized first because
 * the preview pages use it. The picture is a small file written to the app's cache directory, so
 * the path in the result is compared against a real file.
 */
package com.kuaishou.merchant.message.chat.sendpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import albumimage.AlbumInitializer;

import app.config3.ViewIds;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job 33: the picture send preview shows the picked picture and, on send, hands it back to the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureSendPreviewActivityTest {

    @Test
    public void sendReturnsThePreviewedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's monitor task sets up the album engine the preview pages use
        AlbumInitializer.initAlbum(app);
        // The file lives in the app's own cache directory, which needs no storage permission.
        File picture = new File(app.getCacheDir(), "quick_send.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        QMedia media = new QMedia(7L, picture.getAbsolutePath(), 0L, picture.lastModified(), QMedia.TYPE_IMAGE);

        // MsgPictureQuickSendPresenter opens the preview through startPreview with this extra
        Intent open = new Intent(app, PictureSendPreviewActivity.class)
                .putExtra(MessagePicturePreviewBinder.EXTRA_KEY_QMEDIA, media);
        PictureSendPreviewActivity page = Robolectric.buildActivity(PictureSendPreviewActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        // send is found by its id from ViewIds, so the test taps it directly.
        page.findViewById(ViewIds.sendButton).performClick();

        // isFinishing is checked with no idling after the click, so finish runs inside the send
        // click.
        assertTrue(page.isFinishing());
        ShadowActivity shown = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        // The result extra is read back with getSerializableExtra, so the QMedia travels as a
        // Serializable. Only its path is compared.
        QMedia sent = (QMedia) shown.getResultIntent().getSerializableExtra(MessagePicturePreviewBinder.EXTRA_KEY_QMEDIA);
        assertEquals(picture.getAbsolutePath(), sent.path);
    }
}
