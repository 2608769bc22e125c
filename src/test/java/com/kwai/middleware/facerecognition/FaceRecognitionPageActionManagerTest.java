/*
 * Drives the face check flow under Robolectric. After the app, the web view and the launcher are
 * set up, a business listener that reports success with token tok-9 is given to FaceVerifyLauncher
 * and the started FaceRecognitionActivity is built. The test then calls its web view's Kwai bridge
 * twice, first to verify and then to exit. At the end it checks the listener's onValidated data
 * and the activity's finishing state.
 */
package com.kwai.middleware.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.facerecognition.FaceVerifyConfig;
import app.facerecognition.FaceVerifyLauncher;
import app.webview5.YodaInitializer;

/** Job 72: a check that passed on the face check page reaches the business with its check token when the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRecognitionPageActionManagerTest {

    @Test
    public void closingAfterAPassedCheckAnswersItsToken() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // The web view inside the check page needs this setup before the activity is built.
        YodaInitializer.init(app);
        AtomicReference<HashMap<String, String>> validated = new AtomicReference<>();
        OnFaceRecognitionListener business = new OnFaceRecognitionListener() {
            @Override
            public void onCloudFaceVerify(Activity activity, String inputData,
                    com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener result) {
                // The business answers at once with a passed check carrying the token tok-9 and
                // the type FACE.
                result.onCheckSuccessWithResult(new FaceVerifyResult("tok-9", 1, "FACE", "1.3.73", "", "", null, null), 0L);
            }

            @Override
            public void onValidated(HashMap<String, String> data) {
                validated.set(data);
            }
        };
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FaceVerifyLauncher.getInstance().startWebView(new FaceVerifyConfig.Builder().activity(caller)
                .bizName("https://verify.example/face").listener(business).build());
        // The check page's intent is taken from the application's shadow, where the launcher's
        // start was recorded.
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        YodaBaseWebView faceView = face.getYodaController().getWebView();
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(faceView).getJavascriptInterface("Kwai");

        // The arguments are the namespace, the method, the JSON params and the name of the JS
        // callback that receives the answer.
        kwai.invoke("component", "verifyRealNameInfo", "{\"inputData\":{\"orderNo\":\"o-1\"}}", "onVerify");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(faceView).getLastEvaluatedJavascript();
        // The callback's JavaScript must show result 1 and the token before exit is called.
        assertTrue(js, js.contains("onVerify({\"result\":1,") && js.contains("tok-9"));
        kwai.invoke("Kwai", "exitWebView", "{}", "onExit");
        ShadowLooper.idleMainLooper();

        assertTrue(face.isFinishing());
        // The token and the check type reach onValidated once exitWebView has closed the page.
        assertEquals("tok-9", validated.get().get("ztIdentityVerificationCheckToken"));
        assertEquals("FACE", validated.get().get("ztIdentityVerificationType"));
    }
}
