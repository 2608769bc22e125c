/*
 * Dispatches a Kwai.share whose params include a posterConfig with a base64 PNG and the QR code's
 * relative size and position, then finds the poster sheet fragment the share adds to the page. The
 * test waits for the poster image to be set, checks that the sheet and both poster layouts are
 * visible, and scans the region the config points at for a dark pixel from the QR code.
 * GraphicsMode NATIVE makes Robolectric draw real bitmaps, so the pixels can be read back. The
 * sheet must also list the copy-link channel.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import merchant.webview.R;

/** Job 82: Kwai.share with a poster config shows the poster sheet with the poster, the QR code of the share's URL drawn on it, and the channels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForwordPosterFragmentTest {
    // A 60x90 red PNG (the page's poster).
    private static final String POSTER = "iVBORw0KGgoAAAANSUhEUgAAADwAAABaCAIAAABrM6JiAAAAaUlEQVR4nO3OAQkAIBAAsU/y/aMYyxieMFiAzdn9zjwfSIdJS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB3yZvk9PbZylDe43AAAAAElFTkSuQmCC";

    @Test
    public void posterShareShowsThePosterSheet() throws Exception {
        ShopStart.withConsent();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // qrImageRelativeWidth 0.25 with relative X and Y of 0.7 places a QR code a quarter of the
        // poster's width wide, starting 70% across and 70% down.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "share",
                "{\"param\":{\"subBiz\":\"MERCHANT_SHOP\",\"shareObjectId\":\"1\",\"showSharePanel\":true,"
                        + "\"commonConfig\":{\"title\":\"My shop\",\"shareUrl\":\"https://shop.example/s/1\"},"
                        + "\"posterConfig\":{\"posterImageBytes\":\"data:image/png;base64," + POSTER + "\",\"posterShowType\":1,"
                        + "\"qrImageRelativeWidth\":0.25,\"qrImageRelativeX\":0.7,\"qrImageRelativeY\":0.7}},\"callback\":\"onShared\"}", "cb1"));
        // Runs the fragment transaction the share queued, so the sheet can be found by tag right
        // away.
        page.getSupportFragmentManager().executePendingTransactions();
        ForwordPosterFragment sheet = (ForwordPosterFragment) page.getSupportFragmentManager().findFragmentByTag(ForwardGridSectionFragment.TAG);
        assertNotNull(sheet);

        View root = sheet.requireView();
        ImageView poster = root.findViewById(R.id.short_poster_picture);
        // The poster drawable is set later, so the loop waits up to 500 rounds of 10 ms for it.
        for (int i = 0; i < 500 && poster.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(View.VISIBLE, root.findViewById(R.id.all_poster_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.short_poster_layout).getVisibility());
        assertNotNull(poster.getDrawable());
        // the QR code's dark modules lie on the red poster where the page placed it
        Bitmap drawn = ((BitmapDrawable) poster.getDrawable()).getBitmap();
        boolean dark = false;
        // Scans x from 70% to under 95% of the width and y from 70% of the height down by a
        // quarter of the width, clipped at the bottom; for a 60x90 bitmap that is x 42 to 56 and y
        // 63 to 77.
        for (int x = (int) (drawn.getWidth() * 0.7f); x < drawn.getWidth() * 0.95f; x++) {
            for (int y = (int) (drawn.getHeight() * 0.7f); y < drawn.getHeight() && y < drawn.getHeight() * 0.7f + drawn.getWidth() * 0.25f; y++) {
                // A red channel below 128 counts as dark, which a pure red background pixel never
                // is.
                dark |= Color.red(drawn.getPixel(x, y)) < 128;
            }
        }
        assertTrue(dark);
        // The channel list is found in the same dialog window as the poster.
        assertNotNull(Start.find(sheet.getDialog().getWindow().getDecorView(), "复制链接"));
    }
}
