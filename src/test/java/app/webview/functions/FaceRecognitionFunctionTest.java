/*
 * Two tests cover the startFaceRecognition bridge call. The first calls it on a web page activity
 * and builds the face page from the started intent, which must load errorUrl. It calls two bridge
 * methods there and checks that only the face page's web view answers them. It then calls
 * exitWebView, which finishes the face page and sends result -1 to the original page's onFace
 * callback. The second test registers bridge handlers on a plain web view and primes
 * AntispamUtil.passNextCheck with a token and type. It expects both values in the callback script.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import app.webview5.YodaInitializer;

/** Job 72: Kwai.startFaceRecognition opens the face check page; closing it answers the face check's result to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRecognitionFunctionTest {

    @Test
    public void theFaceCheckPageAnswersItsBridgesAndItsCloseAnswersTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // The app, the passport callbacks and the web view layer are set up before the page
        // activity is built.
        YodaInitializer.init(app);
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class,
                MerchantWebViewActivity.Companion.buildIntent(new LaunchModel.Builder("https://shop.example/page/verify").build()))
                .setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();

        ((JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai")).invoke("Kwai", "startFaceRecognition",
                "{\"errorUrl\":\"https://verify.example/face?biz=shop\",\"callback\":\"onFace\"}", "cb1");
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceRecognitionActivity.class.getName(), opened.getComponent().getClassName());
        // The face page is built from the started intent, so it receives the errorUrl and callback
        // carried there.
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class, opened).setup().get();
        YodaBaseWebView faceView = face.getYodaController().getWebView();
        // The face page loads errorUrl as its page.
        assertEquals("https://verify.example/face?biz=shop", shadowOf(faceView).getLastLoadedUrl());

        JsInjectKwai kwai = (JsInjectKwai) shadowOf(faceView).getJavascriptInterface("Kwai");
        // The callback id here is a function name, and the answer must carry result 1 and nfcState
        // 0.
        kwai.invoke("Kwai", "getNFCInfo", "{}", "onNfc");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(faceView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onNfc({\"result\":1,") && js.contains("\"nfcState\":0"));
        // This call uses the "component" namespace, and its callback must carry result 125007.
        kwai.invoke("component", "verifyRealNameInfo", "{}", "onVerify");
        ShadowLooper.idleMainLooper();
        js = shadowOf(faceView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onVerify({\"result\":125007,"));
        // The original page's web view has evaluated nothing yet: the face page's calls answer
        // only the face page.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        // Closing the face page both finishes it and answers the original caller.
        kwai.invoke("Kwai", "exitWebView", "{}", "onExit");
        ShadowLooper.idleMainLooper();
        assertTrue(face.isFinishing());
        js = shadowOf(webView).getLastEvaluatedJavascript();
        // Backslashes are removed only for the contains check, because the result JSON is escaped
        // inside the script.
        assertTrue(js, js.startsWith("javascript:onFace(") && js.replace("\\", "").contains("\"result\":-1"));
    }

    @Test
    public void aPassedFaceCheckAnswersItsToken() {
        // This test sets up only FreshApp; no passport or web view layer init runs.
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        // Binds the bridge handlers to the activity's lifecycle.
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());
        HashMap<String, String> passed = new HashMap<>();
        passed.put("ztIdentityVerificationCheckToken", "tok-77");
        passed.put("ztIdentityVerificationType", "FACE");
        // Primes the next check to pass with these values instead of opening the face page.
        AntispamUtil.passNextCheck(passed);

        // The assertion expects dispatch to return true, meaning a handler took the call.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startFaceRecognition",
                "{\"errorUrl\":\"https://verify.example/err\",\"callback\":\"onFace\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Both the primed token and the primed type must reach the onFace callback.
        assertTrue(js, js.startsWith("javascript:onFace(") && js.contains("tok-77") && js.contains("FACE"));
    }
}
