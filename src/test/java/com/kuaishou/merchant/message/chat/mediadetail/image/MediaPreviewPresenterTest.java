/*
 * Sends a real picture into a chat, then opens it in the viewer twice. The first time the viewer
 * is closed with back, the second time with a tap at the centre of the screen. Partner and shop
 * sign in, the picture entry starts the album for a result, one picture is picked, and the album's
 * result is replayed into the chat. view taps the sent picture, takes the viewer that
 * ShopStart.open returns, and waits for its zoom_image_view. Each close is therefore tried only on
 * a viewer that is showing the picture.
 */
package com.kuaishou.merchant.message.chat.mediadetail.image;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.kuaishou.merchant.message.chat.mediadetail.MediaMsgDetailActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.home.GalleryPicture;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Chat image viewer: a tap on an image in a chat shows it; back closes the viewer, and so does a tap on the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPreviewPresenterTest {

    @Test
    public void backAndATapCloseTheImageViewer() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000015");
        ShopStart.signIn("13951000014");
        // The older storage names and the newer READ_MEDIA names, given as strings, are granted so
        // the album can list the added picture without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        GalleryPicture.add(RuntimeEnvironment.getApplication());
        Activity chat = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        // 图片 of the more panel, the album's picture sent
        chat.findViewById(res.R.id.more_button).performClick();
        assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(chat), "图片") != null));
        View item = Start.find(Start.top(chat), "图片");
        // Climb from the entry's text to the row view directly under the AdapterView, because the
        // grid's position lookup and item click need that row.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), grid.getPositionForView(item));
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, asked.intent).setup().get();
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(album), "media_pick_num_area") != null));
        Start.findId(Start.top(album), "media_pick_num_area").performClick();
        ShopStart.tap(album, "下一步(1)");
        // The album's result code and intent go back to the chat's own request, as
        // onActivityResult would deliver them.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The wait ends once a view with id z0 exists in the chat; view taps that same id.
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(chat), "z0") != null));

        MediaMsgDetailActivity viewer = view(chat);
        viewer.onBackPressed();
        // Back must finish the viewer, not just hide the picture.
        assertTrue(ShopStart.runUntil(viewer::isFinishing));

        // One second of main-looper time lets the first viewer's close finish before the chat's
        // picture is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaMsgDetailActivity tapped = view(chat);
        View screen = tapped.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a short single tap rather than a
        // long press. Sent to the decor view, they reach whatever lies at the centre of the
        // screen.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        assertTrue(ShopStart.runUntil(tapped::isFinishing));
    }

    /** Taps the chat's image: the viewer it opens, once it shows the picture. */
    private static MediaMsgDetailActivity view(Activity chat) throws InterruptedException {
        Start.findId(Start.top(chat), "z0").performClick();
        MediaMsgDetailActivity viewer = ShopStart.open(MediaMsgDetailActivity.class);
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(viewer), "zoom_image_view") != null));
        return viewer;
    }
}
