/*
 * Drives Kwai.uploadShopVideo through the injected Kwai interface. askForAShopVideo prepares the
 * app, grants the camera permission, invokes the call and returns the camera activity started for
 * a result, keeping the page and web view in fields for the tests. The tests then deliver a result
 * to the page as the camera would. A recorded file path under resultPath should lead to an upload
 * whose end reaches onUpload with the task id, and a cancelled camera should answer result 0.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.camera.MerchantCameraActivity;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job 67: Kwai.uploadShopVideo opens the camera, uploads the recorded video and reports the task's end to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadShopVideoFunctionTest {

    private AppCompatActivity page;
    private YodaBaseWebView webView;

    private ShadowActivity.IntentForResult askForAShopVideo() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // The camera permission is granted before the invoke, so no permission request comes
        // between the call and the camera start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");

        // endpointList is empty and the callback id is null; taskId t1 is what the later answer is
        // matched on.
        kwai.invoke("Kwai", "uploadShopVideo", "{\"taskId\":\"t1\",\"uploadToken\":\"tk\",\"endpointList\":[],\"callback\":\"onUpload\"}", null);
        ShadowLooper.idleMainLooper();
        // Returns the next start for result recorded on the page, which the tests expect to be the
        // camera.
        return shadowOf(page).getNextStartedActivityForResult();
    }

    @Test
    public void recordedVideoIsUploadedAndJsHearsTheTasksEnd() throws Exception {
        ShadowActivity.IntentForResult camera = askForAShopVideo();
        assertEquals(MerchantCameraActivity.class.getName(), camera.intent.getComponent().getClassName());

        // A four-byte temp file gives the upload a real path to read.
        File video = File.createTempFile("shop", ".mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        // The recorded path comes back under the resultPath extra with RESULT_OK.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("resultPath", video.getPath()));
        String js = null;
        // Polls up to 500 times with 10 ms sleeps until an evaluated JS mentions t1, so earlier JS
        // without the task id does not end the wait.
        for (int i = 0; i < 500 && (js == null || !js.contains("t1")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            js = shadowOf(webView).getLastEvaluatedJavascript();
        }

        // The task id is matched in escaped form, because it sits inside a JSON string argument.
        assertTrue(js, js != null && js.startsWith("javascript:onUpload(") && js.contains("\\\"taskId\\\":\\\"t1\\\""));
    }

    @Test
    public void leavingTheCameraWithoutAVideoTellsJsItWasCancelled() {
        ShadowActivity.IntentForResult camera = askForAShopVideo();

        // RESULT_CANCELED with no data is the case of leaving the camera without a recording.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // result 0 reports the cancel; a single drain of the main looper is enough before reading
        // the answer.
        assertTrue(js, js.startsWith("javascript:onUpload(") && js.contains("\\\"result\\\":0"));
    }
}
