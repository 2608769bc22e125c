/*
 * Checks that Kwai.saveImage decodes a base64 image from the page, stores it in the media store
 * and answers result 1 to the named callback. The web view is set up through setupWebView, so the
 * Kwai object is injected as a JavaScript interface and invoked directly. Because the answer comes
 * later, the test polls the main looper until some JS is evaluated, then finds the last matching
 * gallery row and compares its bytes with the input.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 69: Kwai.saveImage stores the page's image in the gallery and answers 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveImageFunctionTest {

    @Test
    public void saveImageStoresTheImageInTheGalleryAndAnswersOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // Write access to external storage is granted so that a permission request does not stop
        // the save.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // Five bytes that start with the JPEG marker pair 0xFF 0xD8; the stored file must hold
        // exactly these bytes.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

        // NO_WRAP keeps the base64 text on one line so it sits inside the JSON string; the
        // callback id is null here.
        kwai.invoke("Kwai", "saveImage", "{\"base64String\":\"" + Base64.encodeToString(jpeg, Base64.NO_WRAP)
            + "\",\"callback\":\"onSaved\"}", null);
        // Up to 500 rounds with 10 ms sleeps, about five seconds, waiting for the save to post its
        // answer.
        for (int i = 0; i < 500 && shadowOf(webView).getLastEvaluatedJavascript() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The result is matched in escaped form, with a backslash before each quote around the
        // key.
        assertTrue(js, js.startsWith("javascript:onSaved(") && js.contains("\\\"result\\\":1"));
        // Names are matched with a LIKE pattern because the part after the prefix varies;
        // moveToLast then takes the last matching row.
        try (Cursor row = page.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", new String[] {"merchant_save_image_%.jpg"}, null)) {
            assertTrue(row.moveToLast());
            // The row's _ID is appended to the collection URI to open the stored file's content.
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                row.getLong(row.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
            try (InputStream in = page.getContentResolver().openInputStream(saved)) {
                assertArrayEquals(jpeg, in.readAllBytes());
            }
        }
    }
}
