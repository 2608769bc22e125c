/*
 * Runs the album picker the way a web page's Kwai.selectImage bridge call opens it. Each test
 * grants storage and media permissions and builds a plain host activity holding a Yoda web view
 * with the JS bridge set up. It then invokes selectImage through the Kwai interface and builds
 * AlbumActivity from the intent the host was asked to start for a result. Pictures come from
 * GalleryPicture's media store. The first test ticks a picture and feeds the album's result back
 * to the host to read the JS callback. The second taps next with nothing ticked, and the third
 * scrolls the grid to load a second page.
 */
package com.velbeno.gifshow.album.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 65 (album pick): a picture ticked in the album that Kwai.selectImage opens goes back to the page's callback through the next button.
 * Without the page's button text the next button reads 下一步, and with nothing ticked it asks for a pick.
 * Paging: a gallery of one picture more than the first page lists them all once the grid is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumFragmentTest {

    @Test
    public void aPickedPictureReachesThePagesCallback() throws Exception {
        // withConsent runs the app's start as a user who agreed to the privacy terms.
        ShopStart.withConsent();
        Application app = RuntimeEnvironment.getApplication();
        // Both the older storage permissions and the newer media permissions, named by string, are
        // granted, so the gallery is readable whichever set the SDK level asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // One 40x30 picture; its file name is later looked for in the callback's JSON.
        String picture = GalleryPicture.add(app).getName();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        // Sets up the JS bridge on the web view, which exposes the Kwai interface that the next
        // call looks up.
        JsBridgeRegistrar.setupWebView(webView, page, null);
        ((JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai")).invoke("Kwai", "selectImage",
                "{\"sourceType\":[\"album\"],\"count\":1,\"rightButton\":\"完成\",\"maxWidth\":1080,\"maxHeight\":1920,\"maxFileSize\":1048576,\"callback\":\"onPick\"}", "onPick");
        // Idling the main looper lets the selectImage request run through to the host starting the
        // album for a result.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();

        // The album is built from the intent the host asked for, so it carries the request's count
        // and rightButton text.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, asked.intent).setup().get();
        // runUntil keeps the app running until the condition holds and returns whether it did; the
        // tick area shows only after the album has loaded the picture.
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(album), "media_pick_num_area") != null));
        Start.findId(Start.top(album), "media_pick_num_area").performClick();
        // The button shows the request's rightButton text with the picked count, so one pick reads
        // 完成(1).
        ShopStart.tap(album, "完成(1)");
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());

        // Hands the album's result code and intent back to the host as the system would; the host
        // then answers the page by evaluating JavaScript in the web view.
        shadowOf(page).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        String[] js = new String[1];
        // The evaluated script is kept in js so the next assertion can print it as its failure
        // message.
        assertTrue(ShopStart.runUntil(() -> (js[0] = shadowOf(webView).getLastEvaluatedJavascript()) != null && js[0].contains("onPick")));
        // result 1 means a pick came back, the file name ties it to the added picture, and width
        // 40 is the size GalleryPicture reports.
        assertTrue(js[0], js[0].contains("\"result\":1") && js[0].contains(picture) && js[0].contains("\"width\":40"));
    }

    @Test
    public void withoutThePagesTextTheNextButtonReadsNextAndAsksForAPick() throws Exception {
        ShopStart.withConsent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);
        ((JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai")).invoke("Kwai", "selectImage",
                "{\"sourceType\":[\"album\"],\"count\":3,\"callback\":\"onPick\"}", "onPick");
        // As in the first test, idling lets the host start the album for a result.
        ShadowLooper.idleMainLooper();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // The request has no rightButton, so the button shows the default 下一步 text.
        ShopStart.tap(album, "下一步");
        // With nothing ticked, the tap only shows a toast asking for a pick, and the album stays
        // open.
        assertTrue(ShopStart.runUntil(() -> "请先选择照片或视频".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(album.isFinishing());
    }

    @Test
    public void scrolledToTheEndTheGridListsEveryPictureOfTheGallery() throws Exception {
        ShopStart.withConsent();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // 62 pictures is one more than the first page of 61, so the second page has to load to
        // list them all.
        List<File> pictures = GalleryPicture.add(app, 62);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);
        ((JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai")).invoke("Kwai", "selectImage",
                "{\"sourceType\":[\"album\"],\"count\":3,\"callback\":\"onPick\"}", "onPick");
        ShadowLooper.idleMainLooper();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        // Waits until the grid exists, holds items and has a height, because a list that has not
        // been laid out cannot be scrolled to its end.
        assertTrue(ShopStart.runUntil(() -> (grid[0] = (RecyclerView) Start.findId(Start.top(album), "album_view_list")) != null
                && grid[0].getAdapter().getItemCount() > 0 && grid[0].getHeight() > 0));
        // A scroll far past the grid's height reaches its end, which is what loads the next page.
        grid[0].scrollBy(0, 100_000);
        // The wait's result is not asserted here; the next assertion reports the real count if the
        // page never loads.
        ShopStart.runUntil(() -> grid[0].getAdapter().getItemCount() == 62);
        assertEquals(62, grid[0].getAdapter().getItemCount());
        // The grid lists newest first, so the oldest picture, pictures.get(0), is last at index
        // 61.
        assertEquals(pictures.get(0).getPath(), ((QMedia) ((AlbumAssetAdapter) grid[0].getAdapter()).getList().get(61)).path);
    }
}
