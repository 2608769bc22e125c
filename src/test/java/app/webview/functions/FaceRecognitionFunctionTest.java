package app.webview.functions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Job 72: Kwai.startFaceRecognition runs the face check and answers its result to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRecognitionFunctionTest {

    @Test
    public void aRefusedFaceCheckAnswersMinusOne() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startFaceRecognition",
                "{\"errorUrl\":\"https://verify.example/err\",\"callback\":\"onFace\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onFace(") && js.replace("\\", "").contains("\"result\":-1"));
    }

    @Test
    public void aPassedFaceCheckAnswersItsToken() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());
        HashMap<String, String> passed = new HashMap<>();
        passed.put("ztIdentityVerificationCheckToken", "tok-77");
        passed.put("ztIdentityVerificationType", "FACE");
        AntispamUtil.passNextCheck(passed);

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startFaceRecognition",
                "{\"errorUrl\":\"https://verify.example/err\",\"callback\":\"onFace\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onFace(") && js.contains("tok-77") && js.contains("FACE"));
    }
}
